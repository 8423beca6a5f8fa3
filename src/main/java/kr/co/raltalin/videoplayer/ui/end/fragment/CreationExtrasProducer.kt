/*
 * Returns the hosting activity's default view-model creation extras when invoked, so a fragment
 * can look up activity-scoped view models.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val fragment: Fragment
): Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
