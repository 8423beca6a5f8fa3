/*
 * Returns the host activity's view model store on every call, throwing while the fragment is
 * detached.
 */
package kr.co.raltalin.videoplayer.ui.web

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreSupplierAlt(
	private val fragment: Fragment,
) : () -> ViewModelStore {
	override fun invoke(): ViewModelStore {
		return fragment.requireActivity().viewModelStore
	}
}
