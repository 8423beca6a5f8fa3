/*
 * Collects GeofenceData entries, filled either by JSON binding of the array under the key
 * getGeofenceDataList or by walking a JSONArray element by element. Both importFromJSONArray and
 * setGeofenceDataList append to the list created in the constructor instead of replacing it, so
 * repeated calls accumulate entries.
 */
package com.fennovik.lib.geofence.data;

import com.fennovik.lib.json.BindField;
import com.fennovik.lib.json.EntityX;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GeofenceDataList extends EntityX
{
/*======================================================================================================================
 * Field
 *====================================================================================================================*/
    @BindField("getGeofenceDataList")
    public ArrayList<GeofenceData> geofenceDataList;

/*======================================================================================================================
 * Constructor
 *====================================================================================================================*/
    public GeofenceDataList()
    {
        // Created up front so the import and add methods can append without a null check.
        this.geofenceDataList = new ArrayList<>();
    }

/*======================================================================================================================
 * Public Method
 *====================================================================================================================*/
    public ArrayList<GeofenceData> getGeofenceDataList()
    {
        return geofenceDataList;
    }

    /**
     * Each element is read as an object and bound through importFromJson; an element that throws
     * is skipped with no log, so a three-element array with one bad entry adds two. A null
     * parentArray throws at length().
     */
    public void importFromJSONArray(JSONArray parentArray)
    {
        int size = parentArray.length();

        for (int i = 0; i < size; i++) {
            try {
                JSONObject object = parentArray.getJSONObject(i);
                GeofenceData geofenceData = new GeofenceData();
                geofenceData.importFromJson(object);
                geofenceDataList.add(geofenceData);
            }
            catch (Exception e) {
            }
        }
    }

    /**
     * Appends all given entries to the existing list; it does not clear it first.
     */
    public void setGeofenceDataList(List<GeofenceData> geofencdDataList)
    {
        this.geofenceDataList.addAll(geofencdDataList);
    }

/*======================================================================================================================
 * Override
 *====================================================================================================================*/
    @Override
    public String toString()
    {
        // A null or empty list prints as nothing after the equals sign rather than as [].
        return "GeofenceDataList{" +
                "geofenceDataList=" + ((geofenceDataList != null && !geofenceDataList.isEmpty()) ? Arrays.toString(this.geofenceDataList.toArray()) : "") +
                '}';
    }
}
