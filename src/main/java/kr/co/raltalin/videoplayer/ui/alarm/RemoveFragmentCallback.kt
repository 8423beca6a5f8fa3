/*
 * On the dialog's action, removes the held network error dialog from its parent fragment manager,
 * committing even after state is saved.
 */
package kr.co.raltalin.videoplayer.ui.alarm

import promotion.NetworkErrorDialogFragment

class RemoveFragmentCallback(val fragmentHolder: NetworkErrorDialogFragment) : NetworkErrorDialogFragment.Callback {

    override fun onAction() {
        fragmentHolder.parentFragmentManager.beginTransaction().run {
            remove(fragmentHolder)
            commitAllowingStateLoss()
        }
    }
}
