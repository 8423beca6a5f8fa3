/*
 * Describes a place by id, name, address and a nested LuvStarCoordinate, and passes it through
 * Android parcels. The Parcel constructor reads the fields inline, in the order writeToParcel
 * writes them: three strings, then the coordinate as a Parcelable stored with its class name.
 * clone gives a shallow copy.
 */
package kr.co.raltalin.videoplayer.luvstar.data;

import android.os.Parcel;
import android.os.Parcelable;

import logging.Logger;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

/**
 * Class : LuvStarLocation
 * Comments : 루브스타 장소 데이터 클래스
 */
public class LuvStarLocation implements Cloneable, Parcelable {

    @JsonRequired
    public String id;                 /** 장소 아이디 */

    @JsonRequired
    public String name;               /** 장소명 */

    @JsonRequired
    public String address;            /** 주소 */

    @JsonRequired
    public LuvStarCoordinate coordinates; /** 좌표 */


    /**
     * LuvStarLocation
     * @constructor
     */
    public LuvStarLocation() {
    }


    /**
     * LuvStarLocation
     * @param source 부모객체로 부터 넘겨받은 값
     * @constructor
     */
    public LuvStarLocation(Parcel source) {
        id = source.readString();
        name = source.readString();
        address = source.readString();
        // Resolves LuvStarCoordinate through its class loader and then through its CREATOR; a null
        // value written earlier is read back as null.
        coordinates = source.readParcelable(LuvStarCoordinate.class.getClassLoader());
    }


    @Override
    public LuvStarLocation clone()  {
        // Shallow copy: the clone shares the same coordinates object, so editing latitude through
        // one location changes the other.
        LuvStarLocation clone = null;
        try {
            clone = (LuvStarLocation) super.clone();
        } catch (CloneNotSupportedException e) {
            Logger.log(e);
        }
        return clone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(address);
        // flags are passed through so that the nested coordinate is written under the same
        // conditions as this object.
        dest.writeParcelable(coordinates, flags);
    }


    public static final Creator<LuvStarLocation> CREATOR = new Creator<LuvStarLocation>() {

        @Override
        public LuvStarLocation createFromParcel(Parcel source) {
            return new LuvStarLocation(source);
        }

        @Override
        public LuvStarLocation[] newArray(int size) {
            return new LuvStarLocation[size];
        }
    };

    @Override
    public String toString() {
        // Example: id "7", name "N", address "A" and coordinates 1.0/2.0 print {id='7', name=N,
        // address=A, coordinates={latitude=1.0, longitude=2.0}}; only id is quoted.
        return "{" +
                "id='" + id + '\'' +
                ", name=" + name +
                ", address=" + address +
                ", coordinates=" + coordinates +
                '}';
    }

}
