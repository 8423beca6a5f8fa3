/*
 * Dialog callback that ignores its dialog argument and calls toggleProgramLike on the fragment
 * with the stored program id and callback.
 */
package kr.co.raltalin.videoplayer.ui.player

import dialog.Dialog2 as Dialog

class ProgramLikeResultHandler(
    private val fragment: PlayerFragment,
    private val programId: String,
    private val onComplete: (() -> Unit)?
) : (Dialog) -> Unit {

    override fun invoke(dialog: Dialog) {
        fragment.apply {
            toggleProgramLike(programId, onComplete)
        }
    }
}
