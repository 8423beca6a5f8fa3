/*
 * Waits up to maxRetry rounds for an access token after login, then requests the home feed if the
 * fragment is still attached.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home

import app.auth.AuthManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 로그인 후 액세스 토큰이 없으면 delayMillis씩 최대 maxRetry번 기다린 뒤 홈 피드를 요청합니다.
 */
internal class HomeFeedRetryCoroutine(
    private val maxRetry: Int,
    private val fragment: HomeFragment,
    private val delayMillis: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // The loop does not stop once a token appears; later rounds just skip the delay. With
            // maxRetry 3 and no token, it waits 3 × delayMillis and then loads the feed anyway.
            repeat(maxRetry) {
                if (!fragment.isAdded) return@invoke
                if (AuthManager.getAccessToken().isNullOrEmpty())
                    delay(delayMillis)
            }
            if (fragment.isAdded) {
                fragment.loadHomeFeed()
            }
        } finally {
            // Runs on early return, cancellation or an exception, so introShown is always cleared.
            fragment.introShown = false
        }
    }
}
