package kr.co.raltalin.videoplayer.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Builders of the player links (sbsplayer://) and the share sheet.
 */
object AppUtils {
    /**
     * Live channel link: sbsplayer://onair?channelid=..&r1=(user id)&v2=..&cm=..&jwt=..&mode=..;
     * empty values are left out.
     */
    fun buildOnairUri(
        channelId: String?,
        userId: String?,
        sbsVal: String?,
        sbsUn: String?,
        token: String?,
        aot: Boolean,
        mode: String?,
        extra: String? = null
    ): Uri = Uri.Builder().scheme("sbsplayer").authority("onair")
        .appendNonEmpty("channelid", channelId)
        .appendNonEmpty("r1", userId)
        .appendNonEmpty("v2", sbsVal)
        .appendNonEmpty("cm", sbsUn)
        .appendNonEmpty("jwt", token)
        .appendNonEmpty("mode", mode)
        .appendNonEmpty("extra", extra)
        .appendNonEmpty("aot", if (aot) "true" else null)
        .build()

    /**
     * VOD or clip link: sbsplayer://vod?mediaid=..&type=..&r1=..&v2=..&cm=..&plink=..&jwt=..;
     * empty values are left out.
     */
    fun buildPlayerUri(
        mediaId: String?,
        type: String?,
        userId: String?,
        sbsVal: String?,
        sbsUn: String?,
        playType: String?,
        token: String?,
        programId: String?,
        extra: String?
    ): Uri = Uri.Builder().scheme("sbsplayer").authority("vod")
        .appendNonEmpty("mediaid", mediaId)
        .appendNonEmpty("type", type)
        .appendNonEmpty("r1", userId)
        .appendNonEmpty("v2", sbsVal)
        .appendNonEmpty("cm", sbsUn)
        .appendNonEmpty("plink", playType)
        .appendNonEmpty("jwt", token)
        .appendNonEmpty("programid", programId)
        .appendNonEmpty("extra", extra)
        .build()

    /** Opens the share sheet with the title as subject and the link as text. */
    fun shareText(context: Context, title: String, link: String?) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, link)
        context.startActivity(Intent.createChooser(send, title))
    }

    private fun Uri.Builder.appendNonEmpty(key: String, value: String?): Uri.Builder =
        if (value.isNullOrEmpty()) this else appendQueryParameter(key, value)
}
