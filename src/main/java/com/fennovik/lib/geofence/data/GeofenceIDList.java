/*
 * Wraps a list of geofence id strings bound from the JSON key geofenceIDList. The constructor
 * starts it empty, and the setter swaps in the caller's own list object, so later changes made
 * through either reference are seen by both.
 */
package com.fennovik.lib.geofence.data;

import com.fennovik.lib.json.BindField;
import com.fennovik.lib.json.EntityX;

import java.util.ArrayList;
import java.util.Arrays;

public class GeofenceIDList extends EntityX
{
    /*======================================================================================================================
     * Field
     *====================================================================================================================*/
    @BindField("geofenceIDList")
    public ArrayList<String> geofenceIDList;

/*======================================================================================================================
 * Constructor
 *====================================================================================================================*/
    public GeofenceIDList()
    {
        // Non-null by default, so getGeofenceIDList returns an empty list until something is set
        // or bound.
        this.geofenceIDList = new ArrayList<>();
    }

/*======================================================================================================================
 * Public Method
 *====================================================================================================================*/
    public ArrayList<String> getGeofenceIDList()
    {
        return geofenceIDList;
    }

    /**
     * Stores the reference itself; passing null makes getGeofenceIDList return null, which
     * toString handles by printing an empty value.
     */
    public void setGeofenceIDList(ArrayList<String> geofenceIDList)
    {
        this.geofenceIDList = geofenceIDList;
    }

/*======================================================================================================================
 * Override
 *====================================================================================================================*/
    @Override
    public String toString()
    {
        // Prints geofenceIDList=[a, b] for two ids a and b, and nothing after the equals sign when
        // the list is null or empty.
        return "GeofenceIDList{" +
                "geofenceIDList=" + ((geofenceIDList != null && !geofenceIDList.isEmpty()) ? Arrays.toString(this.geofenceIDList.toArray()) : "") +
                '}';
    }
}
