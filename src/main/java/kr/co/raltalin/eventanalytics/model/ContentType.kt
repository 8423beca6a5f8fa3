/*
 * Lists content kinds, each with a short string code. toString returns that code, and fromValue
 * maps a code back to its constant.
 */
package kr.co.raltalin.eventanalytics.model

enum class ContentType(val value: String) {
    LIVE("L"),

    VOD("V"),

    CLIP("C"),

    SHORTS("S"),

    UCC("U"),

    PODCAST("P"),

    PHOTO("PH"),

    PROGRAM("PR"),

    CHARACTER("CH"),

    ARTICLE("AR"),

    BOARD("BW"),

    POST("PO"),

    LINK("LK"),

    LIST("LS"),

    BADGE("BG"),

    ETC("E");

    override fun toString(): String {
        return this.value
    }

    companion object {
        /**
         * Scans for an exact, case-sensitive match, so an unknown code or "l" instead of "L"
         * returns null.
         */
        fun fromValue(value: String): ContentType? {
            for (contentType in values()) {
                if (contentType.value == value) {
                    return contentType
                }
            }
            return null
        }
    }
}
