package app.auth

import android.webkit.CookieManager
import android.webkit.ValueCallback
import helper.ActivityResultHelper
import kr.co.raltalin.videoplayer.ui.web.BaseWebFragment

/**
 * kind decides what target must be. 0 expects a nullable () -> Unit and any other value a
 * BaseWebFragment; a mismatch throws ClassCastException.
 */
class ValueCallbackHandler(val target: Any?, val kind: Int) : ValueCallback<String> {

    @Suppress("UNCHECKED_CAST")
    override fun onReceiveValue(value: String?) {
        when (kind) {
            // Cookie removal finished: persist cookies and notify the caller.
            0 -> {
                val callback = target as (() -> Unit)?
                CookieManager.getInstance().flush()
                callback?.invoke()
            }
            // Let the activity consume the back action first, otherwise close the screen.
            else -> {
                val fragment = target as BaseWebFragment

                // requireActivity throws when the fragment is detached, so the back-press check
                // runs only while it is added.
                if (fragment.isAdded) {
                    val activity = fragment.requireActivity()

                    if (activity is ActivityResultHelper.BackPressListener) {
                        if (activity.onTabReselected(-1)) return
                    }
                }
                fragment.closeCurrentScreen()
            }
        }
    }
}
