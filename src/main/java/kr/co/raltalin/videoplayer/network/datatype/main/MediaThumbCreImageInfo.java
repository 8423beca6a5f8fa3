/*
 * Holds one thumbnail-creation record as three strings: a video path, an image file path plus
 * name, and a creation time. Jackson fills it from JSON or Android restores it from a Parcel.
 * Unknown JSON keys are skipped, and when writing JSON any field that is null or an empty string
 * is left out. writeToParcel and readFromParcel move the fields in the same order (vodpath,
 * imgfilename, imgcretime). Both sides must keep that order or values land in the wrong fields.
 */
package kr.co.raltalin.videoplayer.network.datatype.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MediaThumbCreImageInfo implements Cloneable, Parcelable {

    /**
     * 비디오 경로
     */
    @JsonRequired
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("vodpath")
    public String vodpath;

    /**
     * 이미지 파일경로 + 파일명
     */
    @JsonRequired
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("imgfilename")
    public String imgfilename;

    /**
     * 이미지 생성일자
     */
    @JsonRequired
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("imgcretime")
    public String imgcretime;


    /**
     * Builds a JSON-like string by hand and prints a null field as an empty string between quotes,
     * so null and "" look the same in logs.
     */
    @Override
    public String toString() {
        return new StringBuilder()
            .append("{\"vodpath\":\"").append(vodpath == null ? "" : vodpath).append("\", ")
            .append( "\"imgfilename\":\"").append(imgfilename == null ? "" : imgfilename).append("\", ")
            .append( "\"imgcretime\":\"").append(imgcretime == null ? "" : imgcretime).append("\"")
            .append('}')
            .toString();
    }

    public MediaThumbCreImageInfo() {
    }

    public MediaThumbCreImageInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the three strings in exactly the order writeToParcel wrote them; a new field must be
     * added at the same position in both methods.
     */
    private void readFromParcel(Parcel in) {
        vodpath = in.readString();
        imgfilename = in.readString();
        imgcretime = in.readString();
    }

    /**
     * Makes a shallow copy through Object.clone; the copy shares the same String objects, which
     * cannot change, so the fields stay independent in practice. If cloning is refused it returns
     * null.
     */
    @Override
    public MediaThumbCreImageInfo clone() {
        MediaThumbCreImageInfo clone = null;

        try {
            clone = (MediaThumbCreImageInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            clone = null;

        }

        return clone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vodpath);
        dest.writeString(imgfilename);
        dest.writeString(imgcretime);

    }

    /**
     * Android uses this to rebuild an instance from a Parcel through the Parcel constructor and to
     * make typed arrays when unparceling in batches.
     */
    public static final Parcelable.Creator<MediaThumbCreImageInfo> CREATOR = new Parcelable.Creator<MediaThumbCreImageInfo>() {
        @Override
        public MediaThumbCreImageInfo createFromParcel(Parcel in) {
            return new MediaThumbCreImageInfo(in);
        }

        @Override
        public MediaThumbCreImageInfo[] newArray(int size) {
            return new MediaThumbCreImageInfo[size];
        }
    };
}
