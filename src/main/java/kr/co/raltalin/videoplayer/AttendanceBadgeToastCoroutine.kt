/*
 * Shows a one-second toast announcing a badge for the challenge title, with the title and the
 * point label drawn in the emphasis color, then reports the badge to EventTracker as a service
 * engagement. It is an extension on MainActivity and reads the activity's resources and binding
 * directly.
 */
package kr.co.raltalin.videoplayer

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import analytics.tracking.EventTracker
import kr.co.raltalin.eventanalytics.model.ContentMetadataModel
import kr.co.raltalin.eventanalytics.model.ContentType
import kr.co.raltalin.eventanalytics.model.EngagementType
import kr.co.raltalin.eventanalytics.model.ParameterModel

fun MainActivity.attendanceBadgeToastCoroutine() {

    val label = resources.getString(R.string.label_point)
    val challengeTitle = "앱 첫 방문"
    val builder = SpannableStringBuilder(
        getString(R.string.format_badge_acquire_challenge_toast, challengeTitle)
    )
    var tagStart: Int
    // indexOf returns only the first match, so only one occurrence of the title is colored; -1
    // means the formatted text lacks it, and no span is set.
    tagStart = builder.indexOf(challengeTitle)
    if (tagStart > -1) {
        builder.setSpan(
            ForegroundColorSpan(
                resources.getColor(
                    R.color.textemphasis
                )
            ), tagStart, tagStart + challengeTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    // tagStart is reused for the label, and its span covers the label's length from its first
    // match.
    tagStart = builder.indexOf(label)
    if (tagStart > 0) {
        builder.setSpan(
            ForegroundColorSpan(
                resources.getColor(
                    R.color.textemphasis
                )
            ), tagStart, tagStart + label.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    // 1000ms 동안 토스트 표시
    binding.toastView.showToast(builder, 1000, null)

    // The metadata pairs the fixed content id with the same title shown in the toast, under the
    // BADGE content type.
    val contentInfo =  ContentMetadataModel(
        "0000000026",
        challengeTitle,
        ContentType.BADGE
    )
    val parameterInfo =  ParameterModel("마이/배지", "앱 첫 방문")

    EventTracker.logServiceEngagement2(
        EngagementType.ETC,
        null,
        contentInfo,
        parameterInfo,
        true
    )
}
