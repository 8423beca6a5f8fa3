/*
 * Handles geofence transitions that Google Play location services deliver by broadcast. onReceive
 * drops events that are missing, carry an error code or arrive while geofencing is turned off, and
 * logs the rest. On enter it registers the triggering request IDs and asks GeofenceRequester for a
 * message for the first of them; on exit it unregisters them and stops the receiver guard. A
 * fetched message, or the stored copy that startServiceFromGeofence loads when the request fails
 * or returns null, sets the notification title and content and may start Bluetooth and the
 * receiver guard. In debug mode each trigger is also reported through a remote sender.
 */
package com.fennovik.lib.geofence;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;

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

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.ArrayList;
import java.util.List;

public class GeofenceBroadcastReceiver extends BroadcastReceiver
{
    /**
     * Builds one log line from the event: the transition name, which stays empty for any value
     * other than 1 or 2, the location as latitude_longitude or null, and the request IDs joined in
     * braces.
     */
    private void logGeofenceEvent(final GeofencingEvent geofencingEvent)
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
        List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences(); // Get the geofences that were triggered. A single event can trigger multiple geofences.

        AppLogger.debug( "[[ GEOFENCE ]] GeoFenceService onHandleIntent() trigger location : " + ( ( triggeringLocation == null) ? "null":( triggeringLocation.getLatitude() + "_" + triggeringLocation.getLongitude() ) ) );

        String triggerIds = "null";
        if (triggeringGeofences != null && triggeringGeofences.size() > 0) {
            int geoFencesAmount = triggeringGeofences.size();
            // Example: IDs A and B give {A, B}, because the separator is skipped at the last
            // index; a null or empty list leaves the text as null.
            triggerIds = "{";
            for (int i = 0; i < geoFencesAmount; i++) {
                Geofence geofence = triggeringGeofences.get(i);
                triggerIds += geofence.getRequestId();
                triggerIds += (i == geoFencesAmount - 1 ? "" : ", ");
            }
            triggerIds += "}";
        }

        AppLogger.e("[[ GEOFENCE ]] " + geofenceTransitionString + ", trigger location : " + ((triggeringLocation == null) ? "null" : (triggeringLocation.getLatitude() + "_" + triggeringLocation.getLongitude())) + ", triggeringIds : " + triggerIds);
    }


    @Override
    public void onReceive(Context context, Intent intent)
    {
        GeofencingEvent fenceEvent = GeofencingEvent.fromIntent(intent);
        // fromIntent gives null when the intent holds no geofencing data, so such broadcasts end
        // here.
        if (fenceEvent == null) {
            AppLogger.e("[[ GEOFENCE ]] GeoFenceService onHandleIntent() Location Services error event null");
            return;
        }

        // -1 is the code GeofencingEvent reports when no error occurred; any other value stops
        // handling before anything is logged or registered.
        if (fenceEvent.getErrorCode() != -1) {
            AppLogger.e( "[[ GEOFENCE ]] GeoFenceService onHandleIntent() Location Services error: " + fenceEvent.getErrorCode() );
            return;
        }

        // Checked before any work, so with the setting off nothing is logged, registered or sent,
        // even in debug mode.
        if (!GeofenceManager.isGeofenceEnabled(context)) {
            AppLogger.debug("[[ GEOFENCE ]] GeoFenceService onHandleIntent() GeoFence setting off");
            return;
        }

        logGeofenceEvent(fenceEvent);

        final int geofenceTransition = fenceEvent.getGeofenceTransition(); // Get the transition type.
        final List<Geofence> triggeringGeofences = fenceEvent.getTriggeringGeofences(); // Get the geofences that were triggered. A single event can trigger multiple geofences.

        if ( geofenceTransition == 1 ) // enter
        {
            // Collects every triggering request ID; all of them are registered, but only the first
            // is used for the message request and for the fallback.
            ArrayList<String> geofenceRequestIds = new ArrayList<>();
            if (triggeringGeofences != null && triggeringGeofences.size() > 0) {
                for (Geofence geofence : triggeringGeofences) {
                    geofenceRequestIds.add(geofence.getRequestId());
                }

                // Final alias of the ID list so the anonymous callback below can read it.
                final List<String> triggerIds = geofenceRequestIds;
                GeofenceManager.register(context, geofenceRequestIds);

                GeofenceRequester geofenceRequester = new GeofenceRequester(context);
                // The callback chooses between the fetched message and the stored one: both
                // onError and a null message fall back to startServiceFor with the same first ID.
                geofenceRequester.request(geofenceRequestIds.get(0), new GeofenceRequester.Callback() {
                    @Override
                    public void onError() {
                        startServiceFor(GeofenceBroadcastReceiver.this, context, triggerIds.get(0));
                    }

                    @Override
                    public void onMessage(GeofenceMessageData geofenceMessageData) {
                        if (geofenceMessageData == null) {
                            startServiceFor(GeofenceBroadcastReceiver.this, context, triggerIds.get(0));
                        } else {
                            AppLogger.debug("[[ GEOFENCE ]] onGeofenceMessage() geofenceMessageData : " + geofenceMessageData.toString());

                            // Notification Title, Content
                            NotificationHelper.setTitle(context, geofenceMessageData.getTitle());
                            NotificationHelper.setContent(context, geofenceMessageData.getContent());

                            // GeoFence에서 service 시작명령이 있는 경우 수행
                            if (geofenceMessageData.isService() && LocationPrefs.isLocationEnabled(context)) {
                                // bluetooth 옵션인 경우 bluetooth 시작
                                final boolean isBluetoothMode = IntervalConfig.isBluetoothOption(context);
                                // Bluetooth is started before the receiver guard, and only when
                                // the message asks for a service and location is enabled.
                                if (isBluetoothMode) {
                                    BluetoothHelper.startBluetooth(context, "GeoFence");
                                }

                                // Location Mode 설정
                                LocationPrefs.setLocationMode(context, 1);

                                // The location mode is set to 1 just before the guard starts; the
                                // fallback through startServiceFromGeofence leaves the mode
                                // unchanged.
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

                // The location mode is set and the guard stopped only when unregister returns
                // true; a false result leaves both as they were.
                if (GeofenceManager.unregister(context, geofenceRequestIds)) {
                    // Location Mode 설정
                    LocationPrefs.setLocationMode(context, 1);

                    ReceiverGuard.stop(context, "GeoFence");
                }
            }
        }

        // debug 모드에서만 geofence trigger 정보 전송
        if( AppConfig.isDebugMode() ){
            // Runs after either branch and also for transitions other than 1 and 2, although
            // sendGeofenceEvents builds events only for those two codes.
            sendGeofenceEvents( context, geofenceTransition, triggeringGeofences, fenceEvent.getTriggeringLocation() );
        }
    }

    /**
     * Sends one event per triggering geofence; every event carries the coordinates of the single
     * triggering location and the transition code.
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
                    // This is a return, not a continue: one empty request ID, or a coordinate of
                    // exactly 0.0, ends the loop, so no later geofence in the list is sent either.
                    return;
                }

                GeofenceEvent geofenceEventList = null;
                if( geofenceTransition == 2){
                    geofenceEventList = new GeofenceEvent(requestId, latitude, longitude, 2);
                } else if( geofenceTransition == 1){
                    geofenceEventList = new GeofenceEvent(requestId, latitude, longitude, 1);
                }

                // Stays null for transitions other than 1 or 2, and then nothing is sent for that
                // geofence.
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
    private void startServiceFromGeofence(final Context context, final String geofenceRequestId)
    {
        AppLogger.debug("[[ GEOFENCE ]] startServiceFromGeofence() geofenceRequestId : " + geofenceRequestId);

        // Loads the message stored under this request ID; it is used only if its apid equals the
        // ID, which also screens out a missing entry.
        GeofenceMessageData geofenceMessageData = new GeofenceDataStore( context ).load(geofenceRequestId);
        if (geofenceMessageData == null || !geofenceMessageData.getApid().equals(geofenceRequestId)){
            return;
        }

        // Uses the same setting that onReceive checks; when it is off, the stored message is not
        // applied.
        if(!GeofenceManager.isGeofenceEnabled(context)){
            return;
        }

        // Notification Title, Content
        NotificationHelper.setTitle( context, geofenceMessageData.getTitle() );
        NotificationHelper.setContent( context, geofenceMessageData.getContent() );

        // GeoFence에서 service 시작명령이 있는 경우 수행
        if( geofenceMessageData.isService() && LocationPrefs.isLocationEnabled( context ) ) {
            // bluetooth 옵션인 경우 bluetooth 시작
            final boolean isBluetoothMode = IntervalConfig.isBluetoothOption( context );
            // Bluetooth starts only in bluetooth mode, and always before the guard; unlike the
            // onMessage path, no location mode is set here.
            if ( isBluetoothMode ) {
                BluetoothHelper.startBluetooth(context, "GeoFence");
            }

            ReceiverGuard.start(context, "GeoFence");
        }
    }

    /**
     * Static entry point used by the anonymous callbacks; it forwards to the private method on the
     * given receiver instance.
     */
    public static void startServiceFor(GeofenceBroadcastReceiver receiver, Context context, String geofenceRequestId) {
        receiver.startServiceFromGeofence(context, geofenceRequestId);
    }
}
