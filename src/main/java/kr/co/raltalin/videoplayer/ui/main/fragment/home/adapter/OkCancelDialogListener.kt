/*
 * Handles the login-guide dialog for a recommended VOD holder. Confirm calls the holder's listener
 * onLoginComplete, and cancel only logs. Both ignore the result flag.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import dialog.Dialog2 as Dialog
import dialog.DialogListener
import logging.Logger as BaseLogger

class OkCancelDialogListener(val viewHolder: HomeListRecommVodAdapter.ViewHolder) : DialogListener
{
    override fun onConfirm(dialog: Dialog, result: Boolean)
    {
        BaseLogger.e("ok")
        viewHolder.listener.onLoginComplete()
    }
    
    override fun onCancel(dialog: Dialog, result: Boolean)
    {
        BaseLogger.e("cancel")
    }
}
