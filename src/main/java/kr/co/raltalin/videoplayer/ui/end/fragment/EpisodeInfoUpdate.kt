/*
 * Shows or hides the episode info area from a VOD response and writes the first item's media id
 * into the shared Ref. With items, the comment layout's original constraints are saved once on the
 * fragment, and the like-count text is then centered. The text is filled with the content number
 * and the progress bar is hidden. continueWatchingUpdate later reapplies the saved constraints and
 * shows the bar again, so this function should run first.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import kotlin.jvm.internal.Ref
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.model.end.program.vod.VodResponse

internal fun episodeInfoUpdate(
    model: VodResponse,
    fragment: ProgramHomeFragment,
    mediaID: Ref.ObjectRef<String>
) {
    if (!model.list.isNullOrEmpty()) {
        fragment.binding?.infoLayout?.visibility = View.VISIBLE
        fragment.binding?.commentLayout?.visibility = View.VISIBLE

        // Keep the original layout so it can be restored later
        if (fragment.constraintSet == null) {
            // Saved only on the first call, so a later call cannot overwrite the original layout
            // with the centered one.
            fragment.constraintSet = ConstraintSet()
            fragment.constraintSet?.clone(fragment.binding?.commentLayout)
        }

        // A separate working copy, so the centering edits never touch the saved original.
        val set = ConstraintSet()
        set.clone(fragment.binding?.commentLayout)

        // Center the text inside its parent
        fragment.binding?.likeCountText?.let { set.connect(it.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP) }
        fragment.binding?.likeCountText?.let { set.connect(it.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM) }
        fragment.binding?.likeCountText?.let { set.connect(it.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START) }
        fragment.binding?.likeCountText?.let { set.connect(it.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END) }
        fragment.binding?.likeCountText?.let { set.getConstraint(it.id).layout.horizontalBias = 0.5f }
        fragment.binding?.likeCountText?.let { set.getConstraint(it.id).layout.verticalBias = 0.5f }

        set.applyTo(fragment.binding?.commentLayout)

        fragment.binding?.likeCountText?.text = fragment.context?.getString(
            R.string.programhome_watch_episode,
            model.list?.get(0)?.content?.contentnumber ?: ""
        )
        fragment.binding?.progressBar?.visibility = View.GONE
        // An empty string is stored when the first item or its mediaid is null.
        mediaID.element = model.list?.get(0)?.mediaid ?: ""
    } else {
        // An empty list hides both sections, and mediaID keeps its previous value.
        fragment.binding?.infoLayout?.visibility = View.GONE
        fragment.binding?.commentLayout?.visibility = View.GONE
    }
}
