/*
 * Returns the wrapped fragment itself on every call, with no lookup.
 */
package kr.co.raltalin.videoplayer.ui.player

import androidx.fragment.app.Fragment

internal class FragmentOwnerGetter(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
