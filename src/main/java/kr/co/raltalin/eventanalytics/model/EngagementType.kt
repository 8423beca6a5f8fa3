/*
 * Lists user engagement actions, each with a short string code. Cancel and unsubscribe actions
 * have codes of their own next to the forward actions. toString returns the code, and fromValue
 * looks one up.
 */
package kr.co.raltalin.eventanalytics.model

enum class EngagementType(val value: String) {
    BOARD("BW"),

    COMMENT("MW"),

    CHAT("CW"),

    PROGRAMSHARE("PS"),

    CONTENTSHARE("CS"),

    PROGRAMLIKE("PL"),

    PROGRAMLIKECANCEL("PLC"),

    CONTENTLIKE("CL"),

    CONTENTLIKECANCEL("CLC"),

    PROGRAMSUBSCRIPTION("PSU"),

    PROGRAMUNSUBSCRIPTION("PUSU"),

    CONTENTSUBSCRIPTION("CSU"),

    CONTENTUNSUBSCRIPTION("CUSU"),

    CONTENTBOOKMARK("CB"),

    CONTENTBOOKMARKCANCEL("CBC"),

    CHATPARTICIPATION("CP"),

    VOTE("VP"),

    EVENT("EP"),

    APPLICATION("AP"),

    BADGE("BG"),

    ETC("E");

    override fun toString(): String {
        return this.value
    }

    companion object {
        /**
         * Compares whole strings, so "PL" gives PROGRAMLIKE and never PROGRAMLIKECANCEL; an
         * unknown code returns null.
         */
        fun fromValue(value: String): EngagementType? {
            for (engagementType in values()) {
                if (engagementType.value == value) {
                    return engagementType
                }
            }
            return null
        }
    }
}
