/*
 * Holds one URL string that Jackson fills from the "homeurl" key, ignoring any other keys, and
 * that Android can pass between components as a Parcel. The Parcel constructor and writeToParcel
 * move that one string in the same slot, clone copies the field, and toString renders a small
 * JSON-like text.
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
public class ContentHomeProgramLinkInfo implements Cloneable, Parcelable {

    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates a null-filled
     * array of the requested length.
     */
    public static final Creator<ContentHomeProgramLinkInfo> CREATOR = new Creator<ContentHomeProgramLinkInfo>() {

        @Override
        public ContentHomeProgramLinkInfo createFromParcel(Parcel in) {

            return new ContentHomeProgramLinkInfo(in);
        }

        @Override
        public ContentHomeProgramLinkInfo[] newArray(int size) {

            return new ContentHomeProgramLinkInfo[size];
        }
    };
    public @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("homeurl") @JsonRequired String homeurl = null;

    public ContentHomeProgramLinkInfo() {
    }

    public ContentHomeProgramLinkInfo(Parcel in) {

        readFromParcel(in);
    }

    private void readFromParcel(Parcel in) {

        // A null written by writeString comes back as null here, so an unset URL survives the
        // round trip.
        homeurl = in.readString();
    }

    @Override
    public ContentHomeProgramLinkInfo clone() {

        ContentHomeProgramLinkInfo obj = null;
        try {
            obj = (ContentHomeProgramLinkInfo) super.clone();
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

        dest.writeString(homeurl);
    }

    @Override
    public String toString() {

        // A null URL prints as an empty string, e.g. {"homeurl":""}, so the word null never
        // appears.
        return "{\"homeurl\":\"" + ((homeurl == null) ? "" : homeurl) + "\"}";
    }
}
