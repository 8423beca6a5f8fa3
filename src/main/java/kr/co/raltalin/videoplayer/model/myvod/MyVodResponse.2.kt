package kr.co.raltalin.videoplayer.model.myvod

import android.webkit.URLUtil
import app.AppBase
import app.util.TextDeviceUtils

fun MyVodItem?.getYn(value: String?): Boolean = value?.lowercase() == "y"

/**
 * A null item or target age counts as not adult; 19 and up does.
 */
val MyVodItem?.isAdult: Boolean
    get() = this?.targetage?.let { it >= 19 } ?: false


val MyVodItem?.imageUrl: String
    get() {
        val thumb = this?.thumb ?: return ""
        // Picks the largest non-empty size, with origin last; gives "" when none is set.
        val url = thumb.large.takeIf { !it.isNullOrEmpty() }
            ?: thumb.medium.takeIf { !it.isNullOrEmpty() }
            ?: thumb.small.takeIf { !it.isNullOrEmpty() }
            ?: thumb.origin.takeIf { !it.isNullOrEmpty() }
            ?: ""

        if (!URLUtil.isNetworkUrl(url)) {
            url.length
        }
        return url

    }

/**
 * Only charMax 1 or 5 prefers content.contenttitle, then content.title, over item.title; a null
 * receiver or an empty result gives "".
 */
fun MyVodItem?.mediaTitle(type: String = "full", backslashN: Boolean = true, charMax: Int = -1) = this?.let { item ->
    val title = when (charMax) {
        1 -> item.content?.contenttitle.takeIf { !it.isNullOrEmpty() && it.isNotEmpty() } ?: item.content?.title.takeIf { !it.isNullOrEmpty() && it.isNotEmpty() } ?: run { item.title }
        5 -> item.content?.contenttitle.takeIf { !it.isNullOrEmpty() && it.isNotEmpty() } ?: item.content?.title.takeIf { !it.isNullOrEmpty() && it.isNotEmpty() } ?: run { item.title }
        else -> item.title
    }
    val division = item.content?.division.orEmpty()
    val number = item.content?.number?.toString().orEmpty()
    val cornerId = item.content?.cornerid?.toString().orEmpty()

    val formattedTitle = AppBase.buildMediaTitle(
        type,
        backslashN,
        title,
        division,
        number,
        cornerId,
        charMax
    )

    TextDeviceUtils.unescapeHtml(formattedTitle).takeIf { !it.isNullOrEmpty() && it.isNotEmpty() }
} ?: ""
