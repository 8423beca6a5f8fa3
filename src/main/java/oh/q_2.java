package oh;

/**
 * A sub-home list item that names the view type it is shown with.
 */
public interface q_2 {
    int getViewType();
}
