package app.player2;

/**
 * Which layout the player's list area takes for the content being played.
 */
public enum ListLayoutType {
    LIST_LAYOUT_TYPE_VOD,
    LIST_LAYOUT_TYPE_SMR,
    LIST_LAYOUT_TYPE_VR,
    LIST_LAYOUT_TYPE_EPISODE,
    LIST_LAYOUT_TYPE_PODCAST
}
