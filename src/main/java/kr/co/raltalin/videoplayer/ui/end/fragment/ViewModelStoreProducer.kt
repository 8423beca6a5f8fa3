/*
 * Returns the hosting activity's view model store, so view models resolved through it are shared
 * at activity scope.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(
    private val fragment: Fragment
): Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
