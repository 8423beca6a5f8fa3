package page;

/**
 * One item of a main page: it reaches its screen through its component holder.
 */
public class PageItem {

    public ComponentHolder componentHolder;

    /** The screen that holds this item; the holder must be set. */
    public BaseMainActivity getActivity() {
        return componentHolder.activity;
    }
}
