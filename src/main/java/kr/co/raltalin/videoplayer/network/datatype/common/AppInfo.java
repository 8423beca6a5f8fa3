/*
 * Holds one platform's app version and store link. Jackson fills it from the intro answer and
 * skips unknown JSON keys. As a Parcelable it writes the two strings in field order, and the
 * parcel constructor reads them back in that order, so both values round-trip unchanged, nulls
 * included.
 */
package kr.co.raltalin.videoplayer.network.datatype.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * App information for one platform of the intro answer: the current version and its store page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppInfo implements Parcelable {

    public String version;
    public String store_url;

    public AppInfo() {
    }

    /**
     * Reads version, then store_url. This order must match writeToParcel, or the two values come
     * back swapped.
     */
    public AppInfo(Parcel in) {
        this.version = in.readString();
        this.store_url = in.readString();
    }

    /**
     * Parcel rebuilds instances through this field; Parcelable requires a public static field
     * named CREATOR.
     */
    public static final Parcelable.Creator<AppInfo> CREATOR = new Parcelable.Creator<AppInfo>() {
        public AppInfo createFromParcel(Parcel source) {
            return new AppInfo(source);
        }
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.version);
        dest.writeString(this.store_url);
    }

    @Override
    public String toString() {
        return "{version='" + version + '\'' +
                ", store_url='" + store_url + '\'' + '}';
    }
}
