package oh;

/**
 * A sub-home list item that names the view type it is shown with.
 */
public interface ISubHomeListViewTypeModel {
    int getViewType();
}
