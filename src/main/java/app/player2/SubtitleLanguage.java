package app.player2;

/**
 * The player's subtitle language. The order is read by PlayerOptionController.subtitleLanguageIndex,
 * which gives the option index of each ordinal (5 and 6 swapped).
 */
public enum SubtitleLanguage {
    PLAYER_SUBTITLES_LANGUAGE_DEFAULT,
    PLAYER_SUBTITLES_LANGUAGE_KOREAN,
    PLAYER_SUBTITLES_LANGUAGE_ENGLISH,
    PLAYER_SUBTITLES_LANGUAGE_JAPANESS,
    PLAYER_SUBTITLES_LANGUAGE_CHINESE,
    PLAYER_SUBTITLES_LANGUAGE_PORTUGUESE,
    PLAYER_SUBTITLES_LANGUAGE_SPANISH
}
