/*
 * Posts follow-up work for a billing result code to the main looper of the manager's context;
 * report forwards to invoke, so either call works.
 */
package kr.co.raltalin.videoplayer.iap

import android.os.Handler
import app.task.PostDelayedRunnable

/**
 * Billing 결과 코드를 받아 메인 스레드에서 후속 처리를 실행합니다.
 *
 * @param manager 처리에 사용할 [BillingManager]입니다.
 */
class BillingErrorHandler(
    private val manager: BillingManager,
) : (Int, String) -> Unit {

    fun report(code: Int, errorMessage: String) = invoke(code, errorMessage)

    override fun invoke(code: Int, errorMessage: String) {
        with(manager) {
            Handler(context.mainLooper).apply {
                post(StatusNotifier(manager, 0))
                // Posts to the same looper run in the order queued, so StatusNotifier runs before
                // this branch's runnable.
                if (code == 0) {
                    post(PostDelayedRunnable(manager, 21))
                } else {
                    post(ResultDispatchRunnable(manager, code, errorMessage, 0))
                }
            }
        }
    }
}
