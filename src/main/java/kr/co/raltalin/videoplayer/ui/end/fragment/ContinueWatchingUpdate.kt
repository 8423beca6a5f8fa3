/*
 * Updates the program home UI from a continue-watching response, sharing the chosen media id with
 * the caller through a mutable Ref. With records, the comment layout is restored and the progress
 * bar shows the first record's playback. Without them, an episode is requested instead.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

import android.view.View
import kotlin.jvm.internal.Ref
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.model.end.program.watching.ContinueResponse

internal fun continueWatchingUpdate(
    model: ContinueResponse,
    fragment: ProgramHomeFragment,
    mediaID: Ref.ObjectRef<String>
) {
    if (!model.list.isNullOrEmpty()) {
        // Restores the layout that episodeInfoUpdate saved before centering the text; while
        // constraintSet is still null, nothing is applied.
        fragment.constraintSet?.applyTo(fragment.binding?.commentLayout)

        mediaID.element = model.list?.get(0)?.mediaid ?: ""

        fragment.binding?.progressBar?.visibility = View.VISIBLE

        // The episode number falls back to 1 when it is missing.
        fragment.binding?.likeCountText?.text = fragment.context?.getString(
            R.string.programhome_continue_play,
            model.list?.get(0)?.content?.number ?: 1
        )
        // For example, max 600 and progress 150 fill a quarter of the bar.
        fragment.binding?.progressBar?.max = model.list?.get(0)?.totalduration ?: 0
        fragment.binding?.progressBar?.progress = model.list?.get(0)?.playduration ?: 0
    } else {
        // Asks for "new" when enddate is null or empty, and "old" otherwise.
        fragment.getEpisode(
            if (fragment.metaOneResponse?.enddate.isNullOrEmpty()) "new" else "old"
        )
    }
}
