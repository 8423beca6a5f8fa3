package kr.co.raltalin.videoplayer.ui.web

import promotion.NetworkErrorDialogFragment

/**
 * 네트워크 오류 다이얼로그([NetworkErrorDialogFragment])의 재시도 버튼 콜백입니다.
 *
 * WebView를 새로고침한 뒤, 자식 FragmentManager 트랜잭션으로 오류 다이얼로그를 정리합니다.
 *
 * @param fragment  WebView를 가진 [WebViewFragment]
 * @param dialog    이 콜백이 연결된 [NetworkErrorDialogFragment]
 */
class WebRetryListener(
    val fragment: WebViewFragment,
    val dialog: NetworkErrorDialogFragment
) : NetworkErrorDialogFragment.Callback {

    /** 재시도 버튼 클릭 시 호출됩니다. */
    override fun onAction() {
        val webView = fragment.webView
        // A missing WebView skips the reload, but the transaction below still runs.
        if (webView != null) webView.reload()

        val childFm = fragment.getChildFragmentManager()
        // Uses the fragment's child FragmentManager, the same one the dialog is shown in.
        childFm.beginTransaction().run {
            remove(dialog)
            commitAllowingStateLoss()
        }
    }
}
