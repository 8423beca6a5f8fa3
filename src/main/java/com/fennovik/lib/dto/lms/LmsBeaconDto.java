/*
 * Holds a beacon's major and minor as strings, together with an access point id and store code and
 * name. The fields are bound to the JSON keys "mj", "mn", "ap_id", "stcode" and "stname", and the
 * object is passed through Android parcels. No field has a default, so each stays null until it is
 * set or read from JSON or a parcel.
 */
package com.fennovik.lib.dto.lms;

import android.os.Parcel;
import android.os.Parcelable;

import com.fennovik.lib.json.BindField;
import com.fennovik.lib.json.EntityX;

public class LmsBeaconDto extends EntityX implements Parcelable {
    public static final Creator<LmsBeaconDto> CREATOR = new Creator<LmsBeaconDto>() {
        @Override
        public LmsBeaconDto createFromParcel(Parcel in) {
            return new LmsBeaconDto(in);
        }

        @Override
        public LmsBeaconDto[] newArray(int size) {
            return new LmsBeaconDto[size];
        }
    };
    @BindField("mj")
    public String major;
    @BindField("mn")
    public String minor;
    @BindField("ap_id")
    public String apId;
    @BindField("stcode") public String storeCode;
    @BindField("stname") public String storeName;


    public LmsBeaconDto() {

    }

    /**
     * Reads major, minor, apId, storeCode and storeName in the same order that writeToParcel
     * writes them.
     */
    public LmsBeaconDto(Parcel in) {
        major = in.readString();
        minor = in.readString();
        apId = in.readString();
        storeCode = in.readString();
        storeName = in.readString();
    }


    /**
     * apId, storeCode and storeName remain null.
     */
    public LmsBeaconDto(String major, String minor) {
        this.major = major;
        this.minor = minor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getApId() {
        return apId;
    }

    public String getMajor() {
        return major;
    }

    public String getMinor() {
        return minor;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setApId(String apId) {
        this.apId = apId;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public void setMinor(String minor) {
        this.minor = minor;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    @Override
    public String toString() {
        return "LmsBeaconDto{" +
                "major='" + major + '\'' +
                ", minor='" + minor + '\'' +
                ", apId='" + apId + '\'' +
                ", storeCode='" + storeCode + '\'' +
                ", storeName='" + storeName + '\'' +
                '}';
    }

    /**
     * This order must stay in step with the Parcel constructor; a field moved or added here has to
     * be moved or added there too.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(major);
        dest.writeString(minor);
        dest.writeString(apId);
        dest.writeString(storeCode);
        dest.writeString(storeName);
    }
}
