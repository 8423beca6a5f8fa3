/*
 * Carries a ga_screenview string, mapped by Jackson from the JSON key of the same name, copied by
 * clone and passed through a Parcel as one string.
 */
package kr.co.raltalin.videoplayer.network.datatype.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GALogInfo implements Parcelable, Cloneable {
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("ga_screenview")
    @JsonRequired
    public String ga_screenview;

    public GALogInfo() {}

    public GALogInfo(Parcel in) {
        ga_screenview = in.readString();
    }

    @Override
    public GALogInfo clone() {
        try {
            return (GALogInfo) super.clone();
        } catch ( CloneNotSupportedException e ) {
            return null;
        }
    }

    public static final Creator<GALogInfo> CREATOR = new Creator<GALogInfo>() {
        @Override
        public GALogInfo createFromParcel(Parcel in) {
            return new GALogInfo(in);
        }

        @Override
        public GALogInfo[] newArray(int size) {
            return new GALogInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "{\"ga_screenview\":\"" + ga_screenview + "\"}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ga_screenview);
    }

}
