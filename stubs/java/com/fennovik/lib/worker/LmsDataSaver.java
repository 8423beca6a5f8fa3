package com.fennovik.lib.worker;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.fennovik.lib.bluetooth.YBeacon;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Stand-in for the beacon library's LMS result saver (not in the tree): hands a scan result that
 * arrived by broadcast to LmsDataWorker, with the beacon list as the JSON that YBeaconList reads.
 */
public class LmsDataSaver {

    public void save(int scanResult, ArrayList<?> beacons, String pattern, String lmsData) throws JSONException {
        JSONArray list = new JSONArray();
        if (beacons != null) {
            for (Object item : beacons) {
                if (item instanceof YBeacon) {
                    YBeacon beacon = (YBeacon) item;
                    list.put(new JSONObject().put("major", beacon.major).put("minor", beacon.minor)
                            .put("rssi", beacon.rssi).put("rssiList", new JSONArray(beacon.rssiList)));
                }
            }
        }
        Data input = new Data.Builder()
                .putInt("com.fennovik.lib.extra.SCAN_RESULT", scanResult)
                .putString("com.fennovik.lib.extra.PATTERN", pattern)
                .putString("com.fennovik.lib.extra.LMS_DATA", lmsData)
                .putString("com.fennovik.lib.extra.BEACON_LIST_STRING", new JSONObject().put("beaconList", list).toString())
                .build();
        WorkManager.getInstance().enqueue(new OneTimeWorkRequest.Builder(LmsDataWorker.class).setInputData(input).build());
    }
}
