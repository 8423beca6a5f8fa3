/*
 * Supplies the hosting activity's default view model creation extras on each call, and
 * requireActivity throws if the fragment is detached.
 */
package kr.co.raltalin.videoplayer.ui.player

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasGetter(
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
