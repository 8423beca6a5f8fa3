/*
 * Returns the wrapped fragment itself, unchanged, every time it is invoked.
 */
package kr.co.raltalin.videoplayer.ui.player

import androidx.fragment.app.Fragment

internal class ActivityOwnerGetter(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
