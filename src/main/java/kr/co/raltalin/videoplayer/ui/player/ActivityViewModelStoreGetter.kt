/*
 * Returns the hosting activity's view model store, so the view models kept there share the
 * activity's scope.
 */
package kr.co.raltalin.videoplayer.ui.player

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreGetter(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
