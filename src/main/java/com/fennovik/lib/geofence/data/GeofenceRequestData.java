/*
 * Carries a single brndCd value as a JSON-bound request entity. The field is public, so it can be
 * set through the constructor, the setter or directly.
 */
package com.fennovik.lib.geofence.data;

import com.fennovik.lib.json.BindField;
import com.fennovik.lib.json.EntityX;

public class GeofenceRequestData extends EntityX
{
/*======================================================================================================================
 * Field
 *====================================================================================================================*/
    @BindField("brndCd")
    public String brndCd;

/*======================================================================================================================
 * Constructor
 *====================================================================================================================*/
    public GeofenceRequestData(String brndCd)
    {
        this.brndCd = brndCd;
    }

/*======================================================================================================================
 * Public Method
 *====================================================================================================================*/
    public String getBrndCd()
    {
        return brndCd;
    }

    /**
     * Replaces the value given to the constructor; with no no-argument constructor every instance
     * starts from whatever was passed in, possibly null.
     */
    public void setBrndCd(String brndCd)
    {
        this.brndCd = brndCd;
    }
}
