/*
 * Holds three strings, uuid, major and minor, kept as text rather than numbers, and carries them
 * across Android Parcels. A Parcel stores only values, not names, so writeToParcel and the Parcel
 * constructor must keep the same uuid, major, minor order; reordering only one side would swap the
 * fields on read.
 */
package kr.co.raltalin.videoplayer.ticket.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Beacon implements Parcelable {

    public String uuid;
    public String major;
    public String minor;

    public Beacon() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "{"
                + "uuid='" + uuid
                + "', major='" + major
                + "', minor='" + minor
                + "'}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.major);
        dest.writeString(this.minor);
    }

    public Beacon(Parcel in) {
        this.uuid = in.readString();
        this.major = in.readString();
        this.minor = in.readString();
    }

    public static final Creator<Beacon> CREATOR = new Creator<Beacon>() {
        @Override
        public Beacon createFromParcel(Parcel source) {
            return new Beacon(source);
        }

        @Override
        public Beacon[] newArray(int size) {
            return new Beacon[size];
        }
    };
}
