/*
 * Wraps the push ticket setting from the login answer so Jackson can deserialize it, ignoring
 * unknown keys, and so it can travel as a Parcelable. The single nested object is written with
 * writeParcelable and read back with PushTicketSetting's class loader.
 */
package kr.co.raltalin.videoplayer.network.datatype.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Settings sent with the login answer.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Settings implements Parcelable {

    public PushTicketSetting ticket;

    public Settings() {
    }

    public Settings(Parcel in) {
        // The class loader lets the parcel find the PushTicketSetting type while unmarshalling. A
        // null ticket written by writeParcelable comes back as null.
        this.ticket = in.readParcelable(PushTicketSetting.class.getClassLoader());
    }

    public static final Parcelable.Creator<Settings> CREATOR = new Parcelable.Creator<Settings>() {
        public Settings createFromParcel(Parcel source) {
            return new Settings(source);
        }
        public Settings[] newArray(int size) {
            return new Settings[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.ticket, flags);
    }

    @Override
    public String toString() {
        return "{ticket=" + ticket + '}';
    }
}
