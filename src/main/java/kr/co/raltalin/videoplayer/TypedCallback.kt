package kr.co.raltalin.videoplayer

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * One class implements many single-method interfaces. Only methods that switch on mode change with
 * it; the rest behave the same for every mode.
 */
class TypedCallback(val mode: Int) : OnApplyWindowInsetsListener {
    // The library callbacks R8 merged into this class (ExoPlayer extractor, bundle, cache-key and
    // listener-set lambdas, datatransport and Firebase helpers) are the libraries' own lambdas:
    // each library runs its own copy, so they are not kept here.

    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        when (mode) {
            0 -> {
                // The view's margins are set to the insets. Returning CONSUMED stops these insets
                // from being dispatched to the view's children.
                val insets = windowInsets.getInsets(7)

                val params = v.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = insets.left
                params.topMargin = insets.top
                params.rightMargin = insets.right
                params.bottomMargin = insets.bottom
                // Assigning layoutParams again is what makes the new margins take effect in
                // layout.
                v.layoutParams = params
            }
            else -> {
                val insets = windowInsets.getInsets(7)

                val params = v.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = insets.left
                params.topMargin = insets.top
                params.rightMargin = insets.right
                params.bottomMargin = insets.bottom
                v.layoutParams = params
            }
        }
        return WindowInsetsCompat.CONSUMED
    }
}
