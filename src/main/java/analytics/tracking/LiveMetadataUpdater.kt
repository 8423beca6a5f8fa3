/*
 * A function object called with (isPlaying, liveInfo). While playing, it copies a non-empty title,
 * program id and program title from liveInfo into the owner's content and program objects. It then
 * logs the view status for the sessionId and viewStatus captured at construction.
 */
package analytics.tracking

import kr.co.raltalin.eventanalytics.model.LiveData
import kr.co.raltalin.eventanalytics.model.ViewStatusModel

internal class LiveMetadataUpdater(
    private val owner: EventTracker,
    private val sessionId: String,
    private val viewStatus: ViewStatusModel?
) : (Boolean, LiveData?) -> Unit {

    override fun invoke(isPlaying: Boolean, liveInfo: LiveData?) {
        if (isPlaying) {
            // Null or empty fields, or a null owner.content or owner.program, leave the existing
            // values untouched.
            liveInfo?.let { updatedLiveInfo ->
                updatedLiveInfo.title
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { updatedTitle ->
                        owner.content?.title = updatedTitle
                    }
                updatedLiveInfo.program
                    ?.programid
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { updatedProgramId ->
                        owner.program?.programId = updatedProgramId
                    }
                updatedLiveInfo.program
                    ?.programtitle
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { updatedProgramTitle ->
                        owner.program?.programName = updatedProgramTitle
                    }
            }
        }
        // Runs on every call, including when not playing or when liveInfo is null.
        owner.logContentViewStatus(sessionId, viewStatus)
    }
}
