/*
 * Holds per-platform low-latency settings, a string and an enabled flag each for Android and iOS,
 * which Jackson maps from JSON while ignoring unknown keys, and which Android passes between
 * components as a Parcel. The Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them: two strings, then two ints.
 */
package kr.co.raltalin.videoplayer.network.datatype.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LowLatencyData implements Parcelable {
    @JsonProperty("android")
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String android;

    @JsonProperty("ios")
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String ios;

    @JsonProperty("android_enabled")
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonRequired
    public Boolean android_enabled = false;

    @JsonProperty("ios_enabled")
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonRequired
    public Boolean ios_enabled = false;

    public LowLatencyData() {
        // Both strings start empty rather than null, so a default instance has non-null values
        // until JSON sets them.
        android = ios = "";

    }

    public LowLatencyData(Parcel in) {
        android = in.readString();
        ios = in.readString();
        // Flags travel as ints, and any value other than 1 reads back as false.
        android_enabled = in.readInt() == 1;
        ios_enabled = in.readInt() == 1;
    }

    public static final Creator<LowLatencyData> CREATOR = new Creator<LowLatencyData>() {
        @Override
        public LowLatencyData createFromParcel(Parcel in) {
            return new LowLatencyData(in);
        }

        @Override
        public LowLatencyData[] newArray(int size) {
            return new LowLatencyData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(android);
        dest.writeString(ios);
        // A null flag is written as 0 instead of failing on unboxing, so it comes back from the
        // Parcel as false rather than null.
        dest.writeInt(Boolean.TRUE.equals(android_enabled) ? 1 : 0);
        dest.writeInt(Boolean.TRUE.equals(ios_enabled) ? 1 : 0);
    }

    @Override
    public String toString() {
        // Only the two strings are printed; the enabled flags are left out.
        return "LowLatencyData{" +
                "android='" + android + '\'' +
                ", ios='" + ios + '\'' +
                '}';
    }
}
