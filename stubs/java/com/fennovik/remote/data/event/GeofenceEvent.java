package com.fennovik.remote.data.event;

/**
 * Stand-in for the beacon library's geofence event (not in the tree): a geofence id, where it was
 * crossed, and the transition (1 enter, 2 exit).
 */
public class GeofenceEvent {

    public final String requestId;
    public final double latitude;
    public final double longitude;
    public final int transition;

    public GeofenceEvent(String requestId, double latitude, double longitude, int transition) {
        this.requestId = requestId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.transition = transition;
    }
}
