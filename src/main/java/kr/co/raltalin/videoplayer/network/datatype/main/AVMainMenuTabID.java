/*
 * Wraps a single tab id string read from the JSON key id, with Parcel support that writes and
 * reads only that one string. Unknown JSON keys are ignored, and Jackson leaves out a null id when
 * it writes the object.
 */
package kr.co.raltalin.videoplayer.network.datatype.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AVMainMenuTabID implements Parcelable {
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("id") public String id;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("{");
        // A null id prints as 'null' in single quotes, which looks the same as an id that is the
        // literal string null.
        sb.append("id='").append(id).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public AVMainMenuTabID() {
        super();
    }

    public AVMainMenuTabID(Parcel in) {
        id = in.readString();
    }

    public static final Creator<AVMainMenuTabID> CREATOR = new Creator<AVMainMenuTabID>() {
        @Override
        public AVMainMenuTabID createFromParcel(Parcel in) {
            return new AVMainMenuTabID(in);
        }

        @Override
        public AVMainMenuTabID[] newArray(int size) {
            return new AVMainMenuTabID[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }
}
