/*
 * Supplies fixed in-code data: a list of messages and a list of geofences whose ids match one to
 * one. Geofence ids and coordinates are passed through StringCrypto.encrypt when the list is
 * built, matching what GeofenceData's getters decrypt on read.
 */
package com.fennovik.lib.geofence.data;

import com.fennovik.lib.crypto.StringCrypto;

import java.util.ArrayList;

public class GeofenceLocalData
{
    /**
     * Builds a new list on each call; every message has isService 1, which equals START_SERVICE,
     * and its apid matches an id from getGeofenceLocalList.
     */
    public static ArrayList<GeofenceMessageData> getGeoFenceMessageLocalList() {
        ArrayList<GeofenceMessageData> geofenceMessageList = new ArrayList<>();

        geofenceMessageList.add(new GeofenceMessageData("휴게소에서 간편하게 주문하세요.", "방문하신 휴게소에서 바로 간편하게 주문하실 수 있습니다.", 1, "S000000001"));
        geofenceMessageList.add(new GeofenceMessageData("title", "content", 1, "S000000002"));
        geofenceMessageList.add(new GeofenceMessageData("title", "content", 1, "S000000003"));
        geofenceMessageList.add(new GeofenceMessageData("title", "content", 1, "S000000004"));
        geofenceMessageList.add(new GeofenceMessageData("휴게소에서 간편하게 주문하세요.", "방문하신 휴게소에서 바로 간편하게 주문하실 수 있습니다.", 1, "P000062820"));

        return geofenceMessageList;
    }

    /**
     * Builds a new list on each call; ids and coordinates go through StringCrypto.encrypt while
     * radii stay plain floats of 50 or 200 meters.
     */
    public static ArrayList<GeofenceData> getGeofenceLocalList() {
        ArrayList<GeofenceData> geofenceList = new ArrayList<>();

        geofenceList.add(new GeofenceData(StringCrypto.encrypt("S000000001"), StringCrypto.encrypt("37.575476"), StringCrypto.encrypt("126.979856"), 50));
        geofenceList.add(new GeofenceData(StringCrypto.encrypt("S000000002"), StringCrypto.encrypt("37.557497"), StringCrypto.encrypt("127.079578"), 50));
        geofenceList.add(new GeofenceData(StringCrypto.encrypt("S000000003"), StringCrypto.encrypt("37.554706"), StringCrypto.encrypt("127.020805"), 50));
        geofenceList.add(new GeofenceData(StringCrypto.encrypt("S000000004"), StringCrypto.encrypt("37.225164"), StringCrypto.encrypt("127.081935"), 50));
        geofenceList.add(new GeofenceData(StringCrypto.encrypt("P000062820"), StringCrypto.encrypt("37.559484"), StringCrypto.encrypt("126.976202"), 200));

        return geofenceList;
    }
}
