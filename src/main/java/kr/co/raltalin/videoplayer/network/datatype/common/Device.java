/*
 * Holds app information per platform, one AppInfo under the android JSON key and one under ios,
 * mapped by Jackson and carried through a Parcel. Unknown JSON keys are ignored on read, and a
 * null platform entry is left out when written. writeToParcel and the Parcel constructor both
 * handle android before ios, so that order must stay the same on both sides.
 */
package kr.co.raltalin.videoplayer.network.datatype.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Device implements Parcelable {

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("android")
    public AppInfo android;
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("ios")
    public AppInfo ios;

    public Device() {
    }

    public Device(Parcel in) {
        android = in.readParcelable(AppInfo.class.getClassLoader());
        ios = in.readParcelable(AppInfo.class.getClassLoader());
    }

    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel in) {
            return new Device(in);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // A null platform prints as an empty value, e.g. with ios null the text ends in "ios":
        // followed directly by the closing brace.
        return "{" +
                "\"android\":"+ (android!=null? android : "") + ", " +
                "\"ios\":" + (ios!=null?ios:"") +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(android, flags);
        dest.writeParcelable(ios, flags);
    }

}
