/*
 * Holds a region's id and name and carries them through a Parcel. The Parcel constructor reads the
 * two strings itself, with no separate read method. clone is shallow, which is enough because both
 * fields are Strings.
 */
package kr.co.raltalin.videoplayer.luvstar.data;

import android.os.Parcel;
import android.os.Parcelable;

import logging.Logger;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

/**
 * 러브스타 지역정보
 */
public class LuvStarRegion implements Cloneable, Parcelable {

    @JsonRequired
    public String id;
    @JsonRequired
    public String name;

    public LuvStarRegion() { }

    public LuvStarRegion(Parcel in) {
        // id must be read before name to match the order in writeToParcel. Swapped reads would put
        // the name into id.
        id = in.readString();
        name = in.readString();
    }

    @Override
    public LuvStarRegion clone() {
        try {
            return (LuvStarRegion)super.clone();
        } catch (CloneNotSupportedException e) {
            Logger.error(e);
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return new StringBuffer("{")
                .append("id='").append(id).append('\'')
                .append(", name='").append(name).append('\'')
                .append('}')
                .toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null id or name is written as null and comes back as null.
        dest.writeString(id);
        dest.writeString(name);
    }

    public static final Creator<LuvStarRegion> CREATOR = new Creator<LuvStarRegion>() {
        @Override
        public LuvStarRegion createFromParcel(Parcel in) {
            return new LuvStarRegion(in);
        }

        @Override
        public LuvStarRegion[] newArray(int size) {
            return new LuvStarRegion[size];
        }
    };
}
