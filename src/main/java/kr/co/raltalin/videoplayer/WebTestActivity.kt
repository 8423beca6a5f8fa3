/*
 * Puts a full-size IAWebView into the layout's frame, loads a search page and fades the image view
 * in as the page scrolls down.
 */
package kr.co.raltalin.videoplayer

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import databinding.AbstractMotionCardBinding
import kr.co.raltalin.videoplayer.library.iaweb.IAWebView

class WebTestActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = DataBindingUtil.setContentView<AbstractMotionCardBinding>(this, R.layout.activity_web_test)
        val webView = IAWebView(this)
        b.frameLayout.addView(webView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        ))

        webView.setOnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            val t = (scrollY / 72f).coerceIn(0f, 1f)
            // The frame is kept fully opaque so only the image view's alpha changes.
            b.frameLayout.alpha = 1f
            b.imageView.alpha = t
        }
        webView.loadUrl("https://www.google.com")
    }
}
