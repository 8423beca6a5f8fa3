/*
 * Wraps the platform LocationManager for one controller type: set listeners through the chained
 * setters, call start, and call stop when done. start checks the service state through Provider,
 * registers one internal listener with each provider it may use, and replays the newest last-known
 * fix. Every fix then goes through deliver, which posts a LOCATION_CHANGED event to both event
 * listeners and hands the location to the callback, or to the plain listener when no callback is
 * set. The started flag gates deliver and makes stop post STOP_SERVICE only once per start.
 */
package location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import kr.co.raltalin.videoplayer.luvstar.data.MetaData;

import locationapi.LocationCallback;

/**
 * Location updates for the luvstar screens from the device's GPS and network providers. start
 * returns a MetaData.LocationServiceState value: CANCEL when location is off, PERMISSION_DENIED
 * without the permission, OK when updates were requested. The last known fix, when there is
 * one, is delivered at once.
 */
public class LocationController {

    /** Updates at most every second, or every 10 metres. */
    private static final long MIN_TIME_MS = 1000L;
    private static final float MIN_DISTANCE_M = 10f;

    public final MetaData.ControllerType type;
    public Activity activity;
    public LocationListener locationListener;
    public LocationCallback locationCallback;
    public LocationEventListener eventHandler;
    public LocationServiceListener serviceEventListener;
    public LocationManager manager;
    /**
     * Set by start only after registration, and cleared by init and stop; deliver drops any fix
     * while it is false, so a fix that arrives after stop is ignored.
     */
    public boolean started;

    /** Service state of the device location. */
    public final class Provider {
        /**
         * The enabled check runs first, so a device with location off reports CANCEL even when
         * permission is also missing.
         */
        public int getState(Context context) {
            if (!isEnabled(context)) {
                return MetaData.LocationServiceState.CANCEL.getValue();
            }
            if (!hasPermission(context)) {
                return MetaData.LocationServiceState.PERMISSION_DENIED.getValue();
            }
            return MetaData.LocationServiceState.OK.getValue();
        }

        public int checkState(Context context) {
            return getState(context);
        }
    }

    private final Provider provider = new Provider();

    /**
     * A single listener instance lets removeUpdates in stop unregister exactly what start
     * registered on every provider.
     */
    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }
    };

    public LocationController(MetaData.ControllerType type) {
        this.type = type;
    }

    public static LocationController create(MetaData.ControllerType type) {
        return new LocationController(type);
    }

    /**
     * Only clears started; it leaves manager and any registered updates in place.
     */
    public LocationController init() {
        started = false;
        return this;
    }

    public LocationController setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public LocationController setLocationListener(LocationListener listener) {
        this.locationListener = listener;
        return this;
    }

    public LocationController setLocationCallback(LocationCallback callback) {
        this.locationCallback = callback;
        return this;
    }

    public void setEventHandler(LocationEventListener handler) {
        this.eventHandler = handler;
    }

    public void setServiceEventListener(LocationServiceListener listener) {
        this.serviceEventListener = listener;
    }

    public Provider getProvider() {
        return provider;
    }

    public Provider getLocationService() {
        return provider;
    }

    /**
     * Returns the state value; nothing is registered and no event is posted unless the state is
     * OK.
     */
    public int start(Context context) {
        int state = provider.getState(context);
        if (state != MetaData.LocationServiceState.OK.getValue()) {
            return state;
        }
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        for (String name : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // GPS is used only with fine permission, because coarse permission alone passes
            // getState but is not enough for GPS; with only coarse permission and both providers
            // on, only network is registered.
            if (manager.isProviderEnabled(name) && (!LocationManager.GPS_PROVIDER.equals(name)
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                manager.requestLocationUpdates(name, MIN_TIME_MS, MIN_DISTANCE_M, platformListener, Looper.getMainLooper());
                Location known = manager.getLastKnownLocation(name);
                // The newest fix by getTime wins: a GPS fix at time 1000 and a network fix at 2000
                // leave the network fix to replay.
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            }
        }
        // started must be true before deliver(last), or deliver's guard would drop the replay;
        // START_SERVICE is posted before that first fix.
        started = true;
        post(MetaData.HandleType.START_SERVICE);
        if (last != null) {
            deliver(last);
        }
        return state;
    }

    /**
     * Can be called more than once: manager is nulled and started cleared, so a second call
     * removes and posts nothing.
     */
    public void stop(Context context) {
        if (manager != null) {
            manager.removeUpdates(platformListener);
            manager = null;
        }
        if (started) {
            started = false;
            post(MetaData.HandleType.STOP_SERVICE);
        }
    }

    /**
     * The event is posted whichever receiver is used; the callback takes priority, and the plain
     * listener gets the fix only when no callback is set.
     */
    private void deliver(Location location) {
        if (!started) {
            return;
        }
        post(MetaData.HandleType.LOCATION_CHANGED, location);
        if (locationCallback != null) {
            locationCallback.onLocationChanged(location);
        } else if (locationListener != null) {
            locationListener.onLocationChanged(location);
        }
    }

    /**
     * Both listeners receive the same id and arguments, and each is optional; START_SERVICE and
     * STOP_SERVICE carry an empty array.
     */
    private void post(MetaData.HandleType type, Object... objects) {
        if (eventHandler != null) {
            eventHandler.onEvent(type.getId(), objects);
        }
        if (serviceEventListener != null) {
            serviceEventListener.onServiceEvent(type.getId(), objects);
        }
    }

    /**
     * Either provider being enabled counts as on, and a null LocationManager counts as off.
     */
    private static boolean isEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Fine or coarse permission is enough to pass.
     */
    private static boolean hasPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
