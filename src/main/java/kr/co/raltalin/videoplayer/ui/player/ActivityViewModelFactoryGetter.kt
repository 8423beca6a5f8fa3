/*
 * Supplies the hosting activity's default view model factory on each call, and requireActivity
 * throws if the fragment is detached.
 */
package kr.co.raltalin.videoplayer.ui.player

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryGetter(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
