/*
 * Wraps a list of YBeacon readings under the JSON key "beaconList". setBeaconList copies elements
 * into the existing list instead of replacing it, so a reference from getBeaconList keeps seeing
 * the current contents.
 */
package com.fennovik.lib.dto;

import com.fennovik.lib.bluetooth.YBeacon;
import com.fennovik.lib.json.BindField;
import com.fennovik.lib.json.EntityX;

import java.util.ArrayList;
import java.util.Arrays;

public class YBeaconList extends EntityX {

    public ArrayList<YBeacon> getBeaconList() {
        return beaconList;
    }

    public void setBeaconList(ArrayList<YBeacon> list) {
        beaconList.clear();
        beaconList.addAll(list);
    }

    @BindField("beaconList") public ArrayList<YBeacon> beaconList = new ArrayList<>();

    @Override
    public String toString() {
        // An empty list is printed as "null".
        return "YBeaconList{" +
                "beaconList=" + ((beaconList == null || beaconList.isEmpty()) ? "null" : Arrays.toString(beaconList.toArray())) +
                '}';
    }
}
