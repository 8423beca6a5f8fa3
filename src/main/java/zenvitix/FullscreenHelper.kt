/*
 * Shows a WebView's custom view (such as a video in fullscreen) over the whole activity window,
 * and later takes it down again. On show, fullscreenListener adds the view to the activity's decor
 * view and hides the status and navigation bars. On hide, it removes the view, shows the bars
 * again and tells WebView through the saved callback. webState carries the shown view and its
 * callback from the show call to the hide call, so a hide does something only after a show has
 * stored a view.
 */
package zenvitix

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import weblistener.CustomViewListener
import kr.co.raltalin.videoplayer.ui.web.BaseWebFragment

/**
 * WebView 의 커스텀 뷰를 전체화면으로 보여주는 클래스.
 */
class FullscreenHelper{

    /**
     * 해당 클래스의 타겟이 되는 뷰.
     * */
    var view : ZenviTixView? = null

    /**
     * 현재 뷰 상태.
     * */
    var isFullscreen = false

    /**
     * Its customView and customViewCallback fields are set by both show methods and cleared by
     * hideCustomView.
     */
    val webState = BaseWebFragment.WebInfo()

    /**
     * 전체화면 구현 코드.
     * */
    val fullscreenListener = object : CustomViewListener{
        override fun hideCustomView() {
            // If no view is stored, because nothing was shown or it was already hidden, the call
            // returns at once and changes nothing.
            val customView = webState.customView ?: return
            // If the view's context is not an Activity, nothing is detached and the stored view
            // and callback stay as they are.
            val activity = customView.context as? Activity ?: return

            // Detaching here lets a later show add the same view again, because adding a view that
            // already has a parent throws IllegalStateException.
            if(customView.parent != null && customView.parent is ViewGroup) {
                val customViewParent = customView.parent as ViewGroup
                customViewParent.removeView(customView)
            }

            val window = activity.window
            val wic = WindowInsetsControllerCompat(window, window.decorView)
            // systemBars covers both the status and navigation bars that the show methods hid.
            wic.show(WindowInsetsCompat.Type.systemBars())

            // Both fields are cleared after the callback runs, so a second hide returns early and
            // never calls onCustomViewHidden twice.
            webState.customViewCallback?.onCustomViewHidden()
            webState.customViewCallback = null
            webState.customView = null
        }

        override fun showCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
            val customView = view ?: return
            val activity = customView.context as? Activity ?: return

            val window = activity.window
            val decorView = window.decorView
            // The view is added only when the decor view is a FrameLayout, with -1 by -1 meaning
            // MATCH_PARENT in both directions. In any other case the bars are still hidden and the
            // view is still stored.
            if (decorView is FrameLayout) {
                decorView.addView(view, FrameLayout.LayoutParams(-1, -1))
            }

            val wic = WindowInsetsControllerCompat(window, decorView)
            // 전체 화면 모드로 설정
            wic.hide(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
            // hideCustomView relies on these two fields to undo this call.
            webState.customViewCallback = callback
            webState.customView = customView
        }

        // Runs exactly the same steps as showCustomView.
        override fun showCustomViewWithCallback(
            view: View?,
            callback: WebChromeClient.CustomViewCallback?
        ) {
            val customView = view ?: return
            val activity = customView.context as? Activity ?: return

            val window = activity.window
            val decorView = window.decorView
            if (decorView is FrameLayout) {
                decorView.addView(view, FrameLayout.LayoutParams(-1, -1))
            }

            val wic = WindowInsetsControllerCompat(window, decorView)
            // 전체 화면 모드로 설정
            wic.hide(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
            webState.customViewCallback = callback
            webState.customView = customView
        }
    }
}
