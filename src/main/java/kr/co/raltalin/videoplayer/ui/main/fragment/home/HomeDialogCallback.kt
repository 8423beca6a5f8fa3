/*
 * Dialog listener for the home screen: cancel only logs, while confirm also finishes login.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home

import dialog.Dialog2
import dialog.DialogListener
import logging.Logger2

/**
 * 다이얼로그 콜백
 *
 * 취소/확인을 로그로 남기고, 확인 시 onLoginComplete를 호출합니다.
 */
internal class HomeDialogCallback(
    private val fragment: HomeFragment
) : DialogListener {
    override fun onCancel(dialog: Dialog2, b: Boolean) {
        Logger2.e("cancel")
    }

    override fun onConfirm(dialog: Dialog2, b: Boolean) {
        Logger2.e("ok")
        // Confirming hands control back to the fragment's login-complete step.
        fragment.onLoginComplete()
    }
}
