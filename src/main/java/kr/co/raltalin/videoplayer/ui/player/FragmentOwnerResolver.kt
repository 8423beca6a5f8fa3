/*
 * Public variant that hands back the same fragment it was built with.
 */
package kr.co.raltalin.videoplayer.ui.player

import androidx.fragment.app.Fragment

class FragmentOwnerResolver(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
