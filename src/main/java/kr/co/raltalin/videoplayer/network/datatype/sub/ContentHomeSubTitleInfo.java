/*
 * Carries a name plus an action type and action URL, which Jackson reads from JSON keys of the
 * same names while ignoring unknown keys. Instances travel as Parcels: writeToParcel puts the
 * three strings in a fixed order and the Parcel constructor reads them back in that order. clone
 * copies all three references, and toString builds a JSON-like string.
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
public class ContentHomeSubTitleInfo implements Cloneable, Parcelable {

    public static final Creator<ContentHomeSubTitleInfo> CREATOR = new Creator<ContentHomeSubTitleInfo>() {

        @Override
        public ContentHomeSubTitleInfo createFromParcel(Parcel in) {

            return new ContentHomeSubTitleInfo(in);
        }

        @Override
        public ContentHomeSubTitleInfo[] newArray(int size) {

            return new ContentHomeSubTitleInfo[size];
        }
    };
    /**
     * NON_EMPTY leaves this key out of serialized JSON when the value is null or an empty string;
     * the same holds for the two fields below.
     */
    public @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("name") @JsonRequired String name = null;
    public @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("action_type") @JsonRequired String action_type = null;
    public @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("action_url") @JsonRequired String action_url = null;

    public ContentHomeSubTitleInfo() {
    }

    public ContentHomeSubTitleInfo(Parcel in) {

        readFromParcel(in);
    }

    /**
     * Must read in exactly the order writeToParcel writes (name, action_type, action_url);
     * swapping two lines would silently put one field's value into another.
     */
    private void readFromParcel(Parcel in) {

        name = in.readString();
        action_type = in.readString();
        action_url = in.readString();
    }

    @Override
    public ContentHomeSubTitleInfo clone() {

        ContentHomeSubTitleInfo obj = null;
        try {
            obj = (ContentHomeSubTitleInfo) super.clone();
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

        dest.writeString(name);
        dest.writeString(action_type);
        dest.writeString(action_url);
    }

    @Override
    public String toString() {

        // Each null field becomes "", so with only name = "A" set the result is {"name":"A",
        // "action_type":"", "action_url":""}.
        return "{\"name\":\"" + ((name == null) ? "" : name) + "\", " + "\"action_type\":\""
                + ((action_type == null) ? "" : action_type) + "\", " + "\"action_url\":\""
                + ((action_url == null) ? "" : action_url) + "\"}";
    }
}
