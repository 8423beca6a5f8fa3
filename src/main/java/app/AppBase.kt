package app

object AppBase {

    /**
     * Builds a media title from its parts. "content_number" gives only the episode part, e.g.
     * "12회-1부" (division first when set); "title" gives only the title; any other type gives the
     * episode part and the title, on two lines when backslashN is set, else separated by a space.
     */
    fun buildMediaTitle(
        type: String,
        backslashN: Boolean,
        title: String?,
        division: String,
        number: String,
        cornerId: String,
        charMax: Int
    ): String {
        val prefix = if (division.isNotEmpty()) "$division " else ""
        val episode = if (number.isNotEmpty() && number != "0") {
            val corner = if (cornerId.isNotEmpty() && cornerId != "0") "-${cornerId}부" else ""
            "$prefix${number}회$corner"
        } else {
            ""
        }
        val name = title.orEmpty()
        return when (type) {
            "content_number" -> episode
            "title" -> name
            else -> listOf(episode, name).filter { it.isNotEmpty() }.joinToString(if (backslashN) "\n" else " ")
        }
    }
}
