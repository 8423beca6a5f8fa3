package locationapi;

import android.location.Location;

/**
 * Receives each location that a LocationController delivers.
 */
public interface LocationCallback {
    void onLocationChanged(Location location);
}
