/*
 * Shows the same cancel-or-retry network error dialog as the error popup, but passes a
 * ProgramLikeResultHandler built from this fragment, the program id and the callback as the final
 * action.
 */
package kr.co.raltalin.videoplayer.ui.player

import android.content.Context
import promotion.PromotionDialogs

internal fun PlayerFragment.showProgramLikeRetryPopup(programId: String, callback: (() -> Unit)?) {
    // Returns early while detached, where requireActivity would throw.
    if (!isAdded) return
    val context: Context = requireActivity()
    PromotionDialogs.showChoiceDialog(
        childFragmentManager,
        "",
        context.getString(kr.co.raltalin.videoplayer.R.string.label_error_network),
        context.getString(kr.co.raltalin.videoplayer.R.string.str_cancel),
        context.getString(kr.co.raltalin.videoplayer.R.string.popup_btn_retry),
        null,
        ProgramLikeResultHandler(this, programId, callback)
    )
}
