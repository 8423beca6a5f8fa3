package locationapi;

/**
 * A platform location listener that needs only onLocationChanged.
 */
public interface LocationUpdateListener extends android.location.LocationListener {
}
