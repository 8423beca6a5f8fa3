package listview;

/**
 * Marks the screen that loads the next page when its CustomListView scrolls to the end.
 */
public interface UpdateListListener {
}
