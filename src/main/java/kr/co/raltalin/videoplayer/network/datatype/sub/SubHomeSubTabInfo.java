/*
 * Describes one sub tab: a layout type, a name, a data URL and a load_more flag, which Jackson
 * reads from matching JSON keys with unknown keys ignored. Parcel transport writes the three
 * strings and then the flag as one byte, and the Parcel constructor reads them back in that same
 * order. clone copies all four fields, and toString gives a JSON-like text.
 */
package kr.co.raltalin.videoplayer.network.datatype.sub;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

@SuppressWarnings("unused")
@JsonIgnoreProperties(ignoreUnknown = true)
public class SubHomeSubTabInfo implements Cloneable, Parcelable {

    public static final Creator<SubHomeSubTabInfo> CREATOR = new Creator<SubHomeSubTabInfo>() {

        @Override
        public SubHomeSubTabInfo createFromParcel(Parcel in) {

            return new SubHomeSubTabInfo(in);
        }

        @Override
        public SubHomeSubTabInfo[] newArray(int size) {

            return new SubHomeSubTabInfo[size];
        }
    };
    public @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("layout_type") @JsonRequired String layout_type = null;
    public @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("name") @JsonRequired String name = null;
    public @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("sublist_data_url") @JsonRequired String sublist_data_url = null;
    /**
     * Starts as true, so a JSON object without a "load_more" key keeps true after Jackson binds it
     * through the no-argument constructor.
     */
    public @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("load_more") @JsonRequired boolean load_more = true;

    public SubHomeSubTabInfo() {
    }

    public SubHomeSubTabInfo(Parcel in) {

        readFromParcel(in);
    }

    private void readFromParcel(Parcel in) {

        layout_type = in.readString();
        name = in.readString();
        sublist_data_url = in.readString();
        // Only a byte of exactly 1 gives true; 0 and any other value give false.
        load_more = (in.readByte() == 1);
    }

    @Override
    public SubHomeSubTabInfo clone() {

        SubHomeSubTabInfo obj = null;
        try {
            obj = (SubHomeSubTabInfo) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return obj;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(layout_type);
        dest.writeString(name);
        dest.writeString(sublist_data_url);
        // Stores the flag as byte 1 for true or 0 for false, matching the check in readFromParcel.
        dest.writeByte((byte) (load_more ? 1 : 0));
    }

    @Override
    public String toString() {

        // Null strings print as null, and the boolean is quoted like a string, giving e.g.
        // "load_more":"true".
        return "{\"layout_type\":\"" + layout_type + "\", " + "\"name\":\"" +
                name + "\", " + "\"sublist_data_url\":\"" + sublist_data_url + "\", " +
                "\"load_more\":\"" + load_more + "\"}";
    }
}
