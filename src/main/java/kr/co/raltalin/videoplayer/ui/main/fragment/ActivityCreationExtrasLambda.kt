/*
 * Gives the host activity's default ViewModel creation extras each time it is invoked, for
 * activity-scoped ViewModels.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasLambda(
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Throws IllegalStateException when called on a detached fragment.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
