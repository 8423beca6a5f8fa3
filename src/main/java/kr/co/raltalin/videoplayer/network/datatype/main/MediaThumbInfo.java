/*
 * Holds the URLs of one thumbnail in four sizes: the original, small, large and medium. Jackson
 * binds it from JSON and it travels between Android components as a Parcelable. Unknown JSON keys
 * are ignored, and a null or empty URL is omitted when the object is written back to JSON. The
 * parcel layout is four strings in the fixed order origin, small, large, medium. readFromParcel
 * and writeToParcel must agree on that order.
 */
package kr.co.raltalin.videoplayer.network.datatype.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MediaThumbInfo implements Cloneable, Parcelable {

    /**
     * 원본 썸네일 이미지 URL
     */
    @JsonRequired
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("origin")
    public String origin;

    /**
     * 작은 프리뷰 썸네일 이미지 URL
     */
    @JsonRequired
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("small")
    public String small;

    /**
     * 큰 프리뷰 썸네일 이미지 URL
     */
    @JsonRequired
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("large")
    public String large;

    /**
     * 중간 프리뷰 썸네일 이미지 URL
     */
    @JsonRequired
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("medium")
    public String medium;


    /**
     * Prints the fields in the order origin, small, large, medium, with a null URL shown as an
     * empty quoted string, for example {"origin":"", "small":"", ...} for a new instance.
     */
    @Override
    public String toString() {
        return new StringBuilder()
            .append("{\"origin\":\"").append(origin == null ? "" : origin).append("\", ")
            .append( "\"small\":\"").append(small == null ? "" : small).append("\", ")
            .append( "\"large\":\"").append(large == null ? "" : large).append("\", ")
            .append( "\"medium\":\"").append(medium == null ? "" : medium).append("\"")
            .append('}')
            .toString();
    }

    public MediaThumbInfo() {
    }

    public MediaThumbInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The order here is origin, small, large, medium, not ordered by size, and it must stay
     * identical to writeToParcel.
     */
    private void readFromParcel(Parcel in) {
        origin = in.readString();
        small = in.readString();
        large = in.readString();
        medium = in.readString();
    }

    /**
     * Makes a shallow field copy through Object.clone; any exception during cloning is caught and
     * turned into a null result, so callers must check for null.
     */
    @Override
    public MediaThumbInfo clone() {
        MediaThumbInfo clone = null;

        try {
            clone = (MediaThumbInfo) super.clone();
        } catch (Exception e) {
            clone = null;

        }

        return clone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each writeString call is matched one to one by a readString call in readFromParcel; null
     * URLs are written as null and come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(origin);
        dest.writeString(small);
        dest.writeString(large);
        dest.writeString(medium);

    }

    public static final Creator<MediaThumbInfo> CREATOR = new Creator<MediaThumbInfo>() {
        @Override
        public MediaThumbInfo createFromParcel(Parcel in) {
            return new MediaThumbInfo(in);
        }

        @Override
        public MediaThumbInfo[] newArray(int size) {
            return new MediaThumbInfo[size];
        }
    };
}
