/*
 * Holds one geofence entry whose id and coordinates are stored as encrypted strings and decoded
 * only when read through the plain getters, while the radius stays a plain float. The same four
 * fields are filled by JSON binding under the annotated keys, by the four-argument constructor, or
 * from an Android parcel, where writeToParcel and the Parcel constructor must keep the same field
 * order. Decryption or parsing failures never escape: the getters fall back to an empty id or a
 * coordinate of 0.
 */
package com.fennovik.lib.geofence.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fennovik.lib.crypto.StringCrypto;
import com.fennovik.lib.json.BindField;
import com.fennovik.lib.json.EntityX;

public class GeofenceData extends EntityX implements Parcelable
{
/*======================================================================================================================
 * Field
 *====================================================================================================================*/
    @BindField("apId")
    public String apId;

    /**
     * Kept encrypted; getLatitude decrypts and parses it, while getLatitudeEnc returns it
     * unchanged.
     */
    @BindField("latitude")
    public String latitude;

    @BindField("longitude")
    public String longitude;

    /**
     * Unlike the three string fields this is not encrypted, so it is read and written as a raw
     * float.
     */
    @BindField("geofenceRadiusInMeters")
    public float geofenceRadiusInMeters;

/*======================================================================================================================
 * Constructor
 *====================================================================================================================*/
    public GeofenceData()
    {
    }

    /**
     * Stores the strings exactly as given, and the getters later pass them to
     * StringCrypto.decrypt, so callers are expected to hand in encrypted values as
     * GeofenceLocalData does.
     */
    public GeofenceData(String apId, String latitude, String longitude, float geofenceRadiusInMeters)
    {
        this.apId = apId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.geofenceRadiusInMeters = geofenceRadiusInMeters;
    }

    /**
     * Reads id, latitude, longitude, radius in the same order writeToParcel writes them;
     * reordering either side would shift values into the wrong fields.
     */
    public GeofenceData(Parcel in)
    {
        apId = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        geofenceRadiusInMeters = in.readFloat();
    }

/*======================================================================================================================
 * Public Method
 *====================================================================================================================*/
    public static final Creator<GeofenceData> CREATOR = new Creator<GeofenceData>()
    {
        @Override
        public GeofenceData createFromParcel(Parcel in)
        {
            return new GeofenceData(in);
        }

        @Override
        public GeofenceData[] newArray(int size)
        {
            return new GeofenceData[size];
        }
    };

    /**
     * Any exception from decryption is printed and turned into an empty string, so callers cannot
     * tell a failure from an empty id.
     */
    public String getApId() {
        try {
            return StringCrypto.decrypt(apId);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public float getGeofenceRadiusInMeters()
    {
        return geofenceRadiusInMeters;
    }

    /**
     * Returns 0 when the decrypted text is empty or when decryption or parsing throws; for example
     * decrypted text 37.5 yields 37.5, while abc makes parseDouble throw and yields 0 after the
     * stack trace is printed.
     */
    public double getLatitude() {
        double latitude = 0;

        try {
            String decrypt = StringCrypto.decrypt(this.latitude);

            if (!TextUtils.isEmpty(decrypt)) {
                latitude = Double.parseDouble(decrypt);
            }
        }
        catch (NumberFormatException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return latitude;
    }

    /**
     * Returns the stored encrypted text without decrypting it.
     */
    public String getLatitudeEnc()
    {
        return latitude;
    }

    /**
     * Same fallback as getLatitude, so 0 comes back both for a real zero and for any failure.
     */
    public double getLongitude()
    {
        double longitude = 0;

        try {
            String decrypt = StringCrypto.decrypt(this.longitude);

            if (!TextUtils.isEmpty(decrypt)) {
                longitude = Double.parseDouble(decrypt);
            }
        }
        catch (NumberFormatException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return longitude;
    }

    public String getLongitudeEnc()
    {
        return longitude;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // The strings are written as stored, so the parcel carries them still encrypted.
        parcel.writeString(this.apId);
        parcel.writeString(this.latitude);
        parcel.writeString(this.longitude);
        parcel.writeFloat(this.geofenceRadiusInMeters);
    }

    /*======================================================================================================================
     * Override
     *====================================================================================================================*/
    @Override
    public String toString()
    {
        // Uses the decrypting getters, so the text shows decoded values and each call runs
        // decryption three times.
        return "GeofenceData{" +
                "apId='" + getApId() + '\'' +
                ", latitude=" + getLatitude() +
                ", longitude=" + getLongitude() +
                ", geofenceRadiusInMeters=" + getGeofenceRadiusInMeters() +
                '}';
    }
}
