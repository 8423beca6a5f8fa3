package app.ui

enum class ThemeMode {
    /** 기기의 설정에 따름 */
    FOLLOW_SYSTEM,
    /** 항상 어두운 테마 사용. */
    DARK,
    /** 항상 밝은 테마 사용. */
    LIGHT,
    /**
     * setDefaultNightMode2 treats UNKNOWN the same as FOLLOW_SYSTEM.
     */
    UNKNOWN
}
