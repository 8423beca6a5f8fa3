package app.player2;

/**
 * Which list the player's list tab shows.
 */
public enum ListType {
    LIST_TYPE_NONE,
    LIST_TYPE_VOD,
    LIST_TYPE_CLIP,
    LIST_TYPE_RECOMMENDATION
}
