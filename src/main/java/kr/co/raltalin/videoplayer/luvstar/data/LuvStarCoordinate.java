/*
 * Holds a latitude/longitude pair of doubles that Jackson fills from JSON, skipping unknown keys,
 * and that Android can pass between components as a Parcelable. writeToParcel and the Parcel
 * constructor, reached through CREATOR, must write and read the two doubles in the same order, and
 * clone gives a field-for-field copy.
 */
package kr.co.raltalin.videoplayer.luvstar.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import logging.Logger;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

/**
 * Class : LuvStarCoordinate
 * Comments : 루브스타 좌표 데이터 클래스
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LuvStarCoordinate implements Cloneable, Parcelable{

    @JsonRequired @JsonProperty("latitude")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public double latitude;

    @JsonRequired @JsonProperty("longitude")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public double longitude;


    /**
     * LuvStarCoordinate
     * @constructor
     */
    public LuvStarCoordinate(){ }

    /**
     * LuvStarCoordinate
     * @param source
     * @constructor
     */
    public LuvStarCoordinate(Parcel source){
        // Delegates to readFromParcel, so this constructor only works on a parcel positioned at
        // data written by writeToParcel.
        readFromParcel(source);
    }


    @Override
    public LuvStarCoordinate clone() {
        LuvStarCoordinate clone = null;
        try {
            // Because the class implements Cloneable, super.clone succeeds here and copies both
            // doubles; the catch only logs and leaves null as the return value.
            clone = (LuvStarCoordinate) super.clone();
        } catch (CloneNotSupportedException e) {
            Logger.log(e);
        }
        return clone;
    }

    @Override
    public int describeContents() {
        // 0 tells Android the parcel holds no file descriptors.
        return 0;
    }

    /**
     * readFromParcel
     * @param source
     */
    private void readFromParcel(Parcel source){
        // Latitude is read before longitude to mirror writeToParcel; swapping the order on one
        // side silently swaps the two values.
        latitude = source.readDouble();
        longitude = source.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    /**
     * Android looks up this public static CREATOR by name when unparcelling, for example from
     * readParcelable in LuvStarLocation and LuvStarMissionInformation.
     */
    public static final Creator<LuvStarCoordinate> CREATOR = new Creator<LuvStarCoordinate>(){

        @Override
        public LuvStarCoordinate createFromParcel(Parcel source) {
            return new LuvStarCoordinate(source);
        }

        @Override
        public LuvStarCoordinate[] newArray(int size) {
            return new LuvStarCoordinate[size];
        }
    };

    @Override
    public String toString() {
        // Example: latitude 37.5 and longitude 127.0 give {latitude=37.5, longitude=127.0}.
        return "{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }
}
