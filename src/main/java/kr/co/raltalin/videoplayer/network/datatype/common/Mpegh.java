/*
 * Carries dialog settings, an integer id and two float values, which Jackson fills from JSON while
 * ignoring unknown keys, and which Android passes through Parcels. Without JSON or a Parcel the
 * defaults are 2, -6 and 6. The Parcel constructor and writeToParcel must agree on the order int,
 * float, float.
 */
package kr.co.raltalin.videoplayer.network.datatype.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Mpegh implements Parcelable {

    /**
     * NON_NULL never excludes this field, because a primitive int cannot be null.
     */
    @JsonProperty("dialog_id")
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonRequired
    public int dialog_id = 2;

    @JsonProperty("dialog_is_value")
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonRequired
    public float dialog_is_value = -6;

    @JsonProperty("dialog_commentary_value")
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonRequired
    public float dialog_commentary_value = 6;

    public Mpegh() {

    }

    /**
     * Reads int, float, float in the same order that writeToParcel writes them.
     */
    public Mpegh(Parcel in) {
        dialog_id = in.readInt();
        dialog_is_value = in.readFloat();
        dialog_commentary_value = in.readFloat();
    }

    public static final Creator<Mpegh> CREATOR = new Creator<Mpegh>() {
        @Override
        public Mpegh createFromParcel(Parcel in) {
            return new Mpegh(in);
        }

        @Override
        public Mpegh[] newArray(int size) {
            return new Mpegh[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // With the defaults this yields {, "dialog_id":"2", "dialog_is_value":"-6.0",
        // "dialog_commentary_value":"6.0"}, with every number quoted.
        return "{" +
                ", \"dialog_id\":\"" + dialog_id + "\"" +
                ", \"dialog_is_value\":\"" + dialog_is_value + "\"" +
                ", \"dialog_commentary_value\":\"" + dialog_commentary_value + "\"" +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dialog_id);
        dest.writeFloat(dialog_is_value);
        dest.writeFloat(dialog_commentary_value);
    }
}
