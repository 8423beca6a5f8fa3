/*
 * Holds the ticket holder's name. Jackson reads it from JSON and ignores unknown keys, and it is
 * carried between components as a one-string Parcelable.
 */
package kr.co.raltalin.videoplayer.network.datatype.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The ticket holder.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class User implements Parcelable {

    public String name;

    public User() {
    }

    /**
     * Reads the single string writeToParcel writes, so a null name round-trips as null.
     */
    public User(Parcel in) {
        this.name = in.readString();
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        public User createFromParcel(Parcel source) {
            return new User(source);
        }
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
    }

    @Override
    public String toString() {
        // Quotes the name for log output; a null name shows as null.
        return "{name='" + name + '\'' + '}';
    }
}
