/*
 * Each call returns the host activity's default view model factory; requireActivity throws if the
 * fragment is not attached to an activity.
 */
package kr.co.raltalin.videoplayer.ui.web

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactorySupplierAlt(
	private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
	override fun invoke(): ViewModelProvider.Factory {
		return fragment.requireActivity().defaultViewModelProviderFactory
	}
}
