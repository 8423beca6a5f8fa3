/*
 * Routes LiveData values to screen-specific actions: mode picks which types the untyped target and
 * value are cast to, and what is done with them. A wrong pairing of mode, target and value fails
 * with a ClassCastException when the value is delivered. Any mode not listed, including 1 and 4,
 * falls through to the WebViewFragment scroll case.
 */
package kr.co.raltalin.videoplayer

import android.content.Intent
import androidx.lifecycle.Observer
import kr.co.raltalin.videoplayer.activitylauncher.PermissionLauncher
import kr.co.raltalin.videoplayer.ui.main.fragment.LiveFragment
import kr.co.raltalin.videoplayer.ui.main.fragment.home.HomeFragment
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.HomeListRecommClipAdapter
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.HomeListRecommVodAdapter
import kr.co.raltalin.videoplayer.ui.main.fragment.hotplay.NewShortformFragment
import kr.co.raltalin.videoplayer.ui.my.MyVodWebFragment
import kr.co.raltalin.videoplayer.ui.web.WebViewFragment
import app.applink.AppLinkCode
import app.applink.AppLinkCodeMyBadge
import app.applink.AppLinkCodeMyProgram
import app.applink.AppLinkCodeMyVod
import kr.co.raltalin.videoplayer.ui.web.BaseWebFragment
import logging.Logger2

// One observer class shared by several screens; mode selects the handler.
class LiveDataObserver(val target: Any, val mode: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                val target = target as BaseActivity
                // Mode 0 is the one BaseActivity uses for secondResult, forwarding each
                // PermissionInfo straight to its permission launcher.
                val permissionInfo = value as PermissionLauncher.PermissionInfo
                target.permissionLauncher.launch(permissionInfo)
            }
            2 -> {
                val target = target as WebActivity
                val intent = value as Intent
                target.resultLauncher.launch(intent)
            }
            3 -> {
                val target = target as LiveFragment
                val position = value as Int

                // The offset is inlined into the script, so position 300 yields window.scrollTo(0,
                // 300); script errors are caught inside the page, and the null callback ignores
                // the outcome.
                val desiredPositionJs = """
            (function() {
                try {
                    window.scrollTo(0, $position);
                } catch (e) {}
            })();
        """.trimIndent()
                // The null-safe binding makes a value that arrives after the view is gone do
                // nothing.
                target.binding?.webView?.evaluateJavascript(desiredPositionJs, null)
            }
            5 -> {
                val target = target as HomeFragment
                val position = value as Int

                target.binding?.appBar?.setExpanded(true)
                target.binding?.homeList?.smoothScrollToPosition(position)
            }
            6 -> {
                val target = target as HomeListRecommClipAdapter
                val isMuted = value as Boolean

                // Every item is rebound with the "mute" or "unmute" payload, which
                // onBindViewHolder receives in its payload list; an empty list gives a zero-length
                // range and no change.
                target.notifyItemRangeChanged(
                    0, target.items.size,
                    if (isMuted) "mute" else "unmute"
                )
            }
            7 -> {
                val target = target as HomeListRecommVodAdapter
                // The list itself is unused; any emission triggers a full refresh.
                val it = value as ArrayList<*>

                Logger2.e("HomeListRecommVodAdapter Observer")
                target.notifyDataSetChanged()
            }
            8 -> {
                val target = target as NewShortformFragment
                val isVisible = value as Boolean

                // Only a true value acts; false leaves playback as it is.
                if (isVisible) {
                    target.pausePlayback()
                    Logger2.e("NewShortformFragment: InApp PIP shown, pausing current video")
                }
            }
            9 -> {
                val target = target as MyVodWebFragment
                val it = value as AppLinkCode

                when (it) {
                    // Other app-link codes are ignored.
                    AppLinkCodeMyBadge, AppLinkCodeMyVod, AppLinkCodeMyProgram -> {
                        target.webView?.reload()
                    }
                }
            }
            else -> {
                val target = target as WebViewFragment
                val position = value as Int

                BaseWebFragment.scrollToPosition(target, position)
            }
        }
    }
}
