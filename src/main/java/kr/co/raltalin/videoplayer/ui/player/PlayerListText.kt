package kr.co.raltalin.videoplayer.ui.player

import app.AppBase
import kr.co.raltalin.videoplayer.player.data.PlayerListItem

/**
 * Texts of the player's list rows: the episode title (VOD rows start with the program name, shown
 * in bold), the Y/N flags and the date label.
 */
object PlayerListText {

    /** "Y" (any case) is yes; anything else, null included, is no. */
    @JvmStatic
    fun isYes(value: String?): Boolean = "Y".equals(value, ignoreCase = true)

    /** The program name that starts a VOD row's title. */
    @JvmStatic
    fun programName(item: PlayerListItem): String? = item.programTitle.takeIf { !it.isNullOrEmpty() }

    @JvmStatic
    fun getRatingText(item: PlayerListItem): String? = programName(item)

    /**
     * The row title: with mode 5 (VOD rows) the program name and a space come first; type picks the
     * part of the media title (null: episode and title).
     */
    @JvmStatic
    fun formatTitle(item: PlayerListItem, type: String?, mode: Int, charMax: Int): String {
        val title = AppBase.buildMediaTitle(
            type ?: "",
            false,
            item.title,
            item.contentDivision.orEmpty(),
            item.contentNumber.orEmpty(),
            "",
            charMax
        )
        val name = if (mode == 5) programName(item) else null
        return if (name != null) "$name $title" else title
    }

    @JvmStatic
    fun buildInfoText(item: PlayerListItem, type: String?, mode: Int, charMax: Int): String = formatTitle(item, type, mode, charMax)

    @JvmStatic
    fun formatValue(item: PlayerListItem, type: String?, mode: Int, charMax: Int): String = formatTitle(item, type, mode, charMax)

    /** The raw registration date; ListItemDateView formats it. */
    @JvmStatic
    fun getItemLabel(item: PlayerListItem): String? = item.regdateTime
}
