/*
 * Carries out the same geofence handling as queued JobIntentService work, using the application
 * context for every call. onHandleWork drops events that are missing, carry an error code or
 * arrive with geofencing off, and logs the rest. On enter it registers the triggering IDs and
 * requests a message for the first one, falling back to the stored message through
 * startServiceFromGeofence; on exit it unregisters the IDs and stops the receiver guard. No branch
 * here changes the location mode. In debug mode each trigger is also reported through a remote
 * sender.
 */
package com.fennovik.lib.geofence;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import com.fennovik.lib.AppConfig;
import com.fennovik.lib.bluetooth.BluetoothHelper;
import com.fennovik.lib.geofence.data.GeofenceMessageData;
import com.fennovik.lib.log.AppLogger;
import com.fennovik.lib.prefs.IntervalConfig;
import com.fennovik.lib.prefs.LocationPrefs;
import com.fennovik.lib.receiver.ReceiverGuard;
import com.fennovik.lib.service.NotificationHelper;
import com.fennovik.lib.storage.geofence.GeofenceDataStore;
import com.fennovik.remote.data.event.GeofenceEvent;
import com.fennovik.remote.sender.GeofenceEventSender;

import java.util.ArrayList;
import java.util.List;

/**
 * Listener for geofence transition changes.
 * <p>
 * Receives geofence transition events from Location Services in the form of an Intent containing
 * the transition type and geofence id(s) that triggered the transition.
 */
public class GeofenceTransitionsJobIntentService extends JobIntentService {

    /**
     * Writes a single line with the transition name, which is empty unless the code is 1 or 2, the
     * location as latitude_longitude or null, and the request IDs in braces.
     */
    private void logGeofenceEvent(GeofencingEvent geofencingEvent)
    {
        if (geofencingEvent == null) {
            return;
        }

        String geofenceTransitionString = "";
        switch ( geofencingEvent.getGeofenceTransition() ) {
            case 1 : // enter
                geofenceTransitionString = "GEOFENCE_TRANSITION_ENTER";
                break;

            case 2 : // exit
                geofenceTransitionString = "GEOFENCE_TRANSITION_EXIT";
                break;
        }

        Location triggeringLocation = geofencingEvent.getTriggeringLocation();
        // Get the geofences that were triggered. A single event can trigger multiple geofences.
        List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();

        AppLogger.debug( "[[ GEOFENCE SERVICE ]] GeoFenceService onHandleIntent() trigger location : " + ( ( triggeringLocation == null) ? "null":( triggeringLocation.getLatitude() + "_" + triggeringLocation.getLongitude() ) ) );

        String triggerIds = "null";
        if (triggeringGeofences != null && triggeringGeofences.size() > 0) {
            int geoFencesAmount = triggeringGeofences.size();
            triggerIds = "{";
            // For IDs X, Y and Z the loop gives {X, Y, Z}; the comma is left off after the last
            // index, and a null or empty list keeps the text null.
            for (int i = 0; i < geoFencesAmount; i++) {
                Geofence geofence = triggeringGeofences.get(i);
                triggerIds += geofence.getRequestId();
                triggerIds += (i == geoFencesAmount - 1 ? "" : ", ");
            }
            triggerIds += "}";
        }

        AppLogger.e("[[ GEOFENCE SERVICE ]] " + geofenceTransitionString + ", trigger location : " + ((triggeringLocation == null) ? "null" : (triggeringLocation.getLatitude() + "_" + triggeringLocation.getLongitude())) + ", triggeringIds : " + triggerIds);
    }

    @Override
    public void onHandleWork(Intent intent)
    {
        // Taken once and captured by the callbacks below, so they work with the application
        // context rather than the service.
        final Context context = getApplicationContext();

        // Receive geofenceTransition
        GeofencingEvent fenceEvent = GeofencingEvent.fromIntent(intent);

        // Error return the error message
        if (fenceEvent == null) {
            AppLogger.e("[[ GEOFENCE SERVICE ]] GeoFenceService onHandleIntent() Location Services error event null");
            return;
        }

        // -1 means GeofencingEvent reported no error; any other code ends the work before
        // registration or logging of the transition.
        if (fenceEvent.getErrorCode() != -1) {
            AppLogger.e( "[[ GEOFENCE SERVICE ]] GeoFenceService onHandleIntent() Location Services error: " + fenceEvent.getErrorCode() );
            return;
        }

        // With the setting off nothing further happens, including the debug report at the end.
        if (!GeofenceManager.isGeofenceEnabled(context)) {
            AppLogger.debug("[[ GEOFENCE SERVICE ]] GeoFenceService onHandleIntent() GeoFence setting off");
            return;
        }

        logGeofenceEvent(fenceEvent);

        final int geofenceTransition = fenceEvent.getGeofenceTransition(); // Get the transition type.
        final List<Geofence> triggeringGeofences = fenceEvent.getTriggeringGeofences(); // Get the geofences that were triggered. A single event can trigger multiple geofences.

        if ( geofenceTransition == 1 ) // enter
        {
            // Every triggering ID is registered, but only the first is passed to the requester and
            // to the stored-message fallback.
            ArrayList<String> geofenceRequestIds = new ArrayList<>();
            if (triggeringGeofences != null && triggeringGeofences.size() > 0) {
                for (Geofence geofence : triggeringGeofences) {
                    geofenceRequestIds.add(geofence.getRequestId());
                }

                // Final alias so the anonymous callback can read the ID list.
                final List<String> triggerIds = geofenceRequestIds;
                GeofenceManager.register(context, geofenceRequestIds);

                // onError and a null message both fall back to the stored message for the first
                // ID; a non-null message is applied directly.
                new GeofenceRequester(context).request(geofenceRequestIds.get(0), new GeofenceRequester.Callback() {
                    @Override
                    public void onError() {
                        startServiceFor(GeofenceTransitionsJobIntentService.this, context, triggerIds.get(0));
                    }

                    @Override
                    public void onMessage(GeofenceMessageData geofenceMessageData) {
                        if (geofenceMessageData == null) {
                            startServiceFor(GeofenceTransitionsJobIntentService.this,context, triggerIds.get(0));
                        } else {
                            AppLogger.debug("[[ GEOFENCE SERVICE ]] onGeofenceMessage() geofenceMessageData : " + geofenceMessageData.toString());

                            // Notification Title, Content
                            NotificationHelper.setTitle(context, geofenceMessageData.getTitle());
                            NotificationHelper.setContent(context, geofenceMessageData.getContent());

                            // GeoFence에서 service 시작명령이 있는 경우 수행
                            if (geofenceMessageData.isService() && LocationPrefs.isLocationEnabled(context)) {
                                // bluetooth 옵션인 경우 bluetooth 시작
                                final boolean isBluetoothMode = IntervalConfig.isBluetoothOption(context);
                                // Bluetooth starts only in bluetooth mode and only after the
                                // service and location checks, always before the guard.
                                if (isBluetoothMode) {
                                    BluetoothHelper.startBluetooth(context, "GeoFence");
                                }

                                // Starts the guard with the GeoFence tag, the same tag the exit
                                // branch passes when stopping it.
                                ReceiverGuard.start(context, "GeoFence");
                            }
                        }
                    }
                });
            }
        }
        else if ( geofenceTransition == 2 ) // exit
        {
            ArrayList<String> geofenceRequestIds = new ArrayList<>();
            if (triggeringGeofences != null && triggeringGeofences.size() > 0) {
                for (Geofence geofence : triggeringGeofences) {
                    geofenceRequestIds.add(geofence.getRequestId());
                }

                // The guard is stopped only when unregister returns true; a false result leaves it
                // running.
                if (GeofenceManager.unregister(context, geofenceRequestIds)) {
                    ReceiverGuard.stop(context, "GeoFence");
                }
            }
        }

        // debug 모드에서만 geofence trigger 정보 전송
        if( AppConfig.isDebugMode() ){
            // Runs after either branch and for any transition code; events are built only for 1
            // and 2.
            sendGeofenceEvents( context, geofenceTransition, triggeringGeofences, fenceEvent.getTriggeringLocation() );
        }
    }

    /**
     * Sends one event per triggering geofence, each using the same triggering location's
     * coordinates and the transition code.
     */
    private void sendGeofenceEvents(Context context, int geofenceTransition, List<Geofence> triggeringGeofences, Location triggeringLocation)
    {
        if( triggeringGeofences != null && triggeringGeofences.size() > 0 ){

            for ( int i = 0; i < triggeringGeofences.size(); i++ ){

                String requestId = triggeringGeofences.get( i ).getRequestId();
                double latitude = triggeringLocation.getLatitude();
                double longitude = triggeringLocation.getLongitude();

                // 추출된 항목이 없는 경우에는 전송 시도 하지 않음
                if ( TextUtils.isEmpty( requestId ) || latitude == 0.0 || longitude == 0.0 ) {
                    // Returns rather than skipping, so an empty ID or a coordinate of exactly 0.0
                    // also stops the sending of every later geofence in the list.
                    return;
                }

                GeofenceEvent geofenceEventList = null;
                if( geofenceTransition == 2){
                    geofenceEventList = new GeofenceEvent(requestId, latitude, longitude, 2);
                } else if( geofenceTransition == 1){
                    geofenceEventList = new GeofenceEvent(requestId, latitude, longitude, 1);
                }

                // Null for transition codes other than 1 or 2, so nothing is sent then; the send
                // result is ignored.
                if ( geofenceEventList != null ){
                    // geofence trigger 정보 전송
                    new GeofenceEventSender().send(context, geofenceEventList, new GeofenceEventSender.Callback() {
                        @Override
                        public void onResult(boolean isGeofenceEventSendSuccess) {
                            // 전송 결과는 사용하지 않음
                        }
                    });
                }
            }
        }
    }


    // 저장된 geofence message로 service 시작
    private void startServiceFromGeofence(final Context context, final String geofenceRequestId) {
        AppLogger.debug("[[ GEOFENCE SERVICE ]] startServiceFromGeofence() geofenceRequestId : " + geofenceRequestId);

        // Loads the stored message for this ID and applies it only when its apid equals the ID; a
        // missing entry ends here too.
        GeofenceMessageData geofenceMessageData = new GeofenceDataStore(context).load(geofenceRequestId);
        if (geofenceMessageData == null || !geofenceMessageData.getApid().equals(geofenceRequestId)){
            return;
        }

        // The same setting that onHandleWork checks; when it is off, the stored title, content and
        // service start are not applied.
        if(!GeofenceManager.isGeofenceEnabled(context)){
            return;
        }

        // Notification Title, Content
        NotificationHelper.setTitle( context, geofenceMessageData.getTitle() );
        NotificationHelper.setContent( context, geofenceMessageData.getContent() );

        // GeoFence에서 service 시작명령이 있는 경우 수행
        if( geofenceMessageData.isService() && LocationPrefs.isLocationEnabled( context ) ) {
            // bluetooth 옵션인 경우 bluetooth 시작
            final boolean isBluetoothMode = IntervalConfig.isBluetoothOption(context);
            if ( isBluetoothMode ) {
                BluetoothHelper.startBluetooth(context, "GeoFence");
            }

            // Starts only when the stored message asks for a service and location is enabled.
            ReceiverGuard.start(context, "GeoFence");
        }
    }

    /**
     * Static entry point for the anonymous callbacks; it forwards to the private method on the
     * given service instance.
     */
    public static void startServiceFor(GeofenceTransitionsJobIntentService service, Context context, String geofenceRequestId) {
        service.startServiceFromGeofence(context, geofenceRequestId);
    }
}
