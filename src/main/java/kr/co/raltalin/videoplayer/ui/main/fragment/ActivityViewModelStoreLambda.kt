/*
 * Hands out the activity's ViewModelStore on each invoke, scoping ViewModels to the activity
 * rather than the fragment.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreLambda(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Throws when the fragment is detached.
        return fragment.requireActivity().viewModelStore
    }
}
