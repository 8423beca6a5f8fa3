/*
 * Each call reads the host activity's default view model creation extras, so requireActivity
 * throws if the fragment is detached.
 */
package kr.co.raltalin.videoplayer.ui.web

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasSupplierAlt(
	private val fragment: Fragment,
) : () -> CreationExtras {
	override fun invoke(): CreationExtras {
		return fragment.requireActivity().defaultViewModelCreationExtras
	}
}
