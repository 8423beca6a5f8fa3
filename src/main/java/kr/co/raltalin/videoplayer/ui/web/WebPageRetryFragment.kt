package kr.co.raltalin.videoplayer.ui.web

/**
 * 결과 코드를 지정한 뒤 뒤로가기를 처리하는 [WebPageFragment]입니다.
 */
open class WebPageRetryFragment : WebPageFragment() {
    /** 결과 코드 11001을 지정하고 뒤로가기를 시도합니다. */
    final override fun handleBackResult() {
        // The result code is set before goBackOrClose, which may close the screen.
        finishWithResult(11001)
        goBackOrClose()
    }
}
