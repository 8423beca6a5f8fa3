package listview;

/**
 * Marks the screen whose top button CustomListView shows or hides while it scrolls.
 */
public interface UpdateMoveTopListener {
}
