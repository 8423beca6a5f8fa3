package location;

/**
 * Events of a LocationController: what is a MetaData.HandleType id.
 */
public interface LocationServiceListener {
    void onServiceEvent(int what, Object... params);
}
