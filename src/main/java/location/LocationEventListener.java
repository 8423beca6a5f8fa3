package location;

/**
 * Events of a LocationController: what is a MetaData.HandleType id.
 */
public interface LocationEventListener {
    void onEvent(int what, Object... objects);
}
