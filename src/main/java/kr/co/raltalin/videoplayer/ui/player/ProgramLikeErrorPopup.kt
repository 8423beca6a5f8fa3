/*
 * Shows a cancel-or-retry network error dialog for a program like; choosing retry calls
 * toggleProgramLike again with the same program id and callback.
 */
package kr.co.raltalin.videoplayer.ui.player

import android.content.Context
import kr.co.raltalin.videoplayer.R
import promotion.PromotionDialogs

internal fun PlayerFragment.showProgramLikeErrorPopup(programId: String, callback: (() -> Unit)?) {
    // Skips the dialog while the fragment is detached, where requireActivity would throw.
    if (!isAdded) return
    val context: Context = requireActivity()
    PromotionDialogs.showChoiceDialog(
        childFragmentManager,
        "",
        context.getString(R.string.label_error_network),
        context.getString(R.string.str_cancel),
        context.getString(R.string.popup_btn_retry),
        null,
        {
            toggleProgramLike(programId, callback)
        }
    )
}
