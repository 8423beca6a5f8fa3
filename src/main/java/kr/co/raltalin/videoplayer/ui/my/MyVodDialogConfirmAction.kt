/*
 * Dialog callback that has the fragment's view model delete its selected items on every call.
 */
package kr.co.raltalin.videoplayer.ui.my

import android.app.Dialog

class MyVodDialogConfirmAction(
private val fragment: MyVodFragment
) : (Dialog, Boolean) -> Unit {
override fun invoke(dialog: Dialog, confirm: Boolean) {
val vm = fragment.getMyVodViewModel()
vm.deleteSelectedItems()
}
}
