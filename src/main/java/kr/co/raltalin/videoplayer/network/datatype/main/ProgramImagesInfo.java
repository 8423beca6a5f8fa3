/*
 * Holds six optional image references for a program: the main image, thumbnail, banner, poster,
 * mobile banner URL and PC banner URL. Jackson binds them from JSON with unknown keys ignored. A
 * null field is left out of JSON output. Unlike the sibling types, no field carries @JsonRequired,
 * and the Parcel constructor reads the fields directly instead of calling a helper. The parcel
 * order is the declaration order, and the constructor and writeToParcel must stay aligned.
 */
package kr.co.raltalin.videoplayer.network.datatype.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProgramImagesInfo implements Parcelable {

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("programimg")
    public String programimg;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("programthumbimg")
    public String programthumbimg;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("programbannerimg")
    public String programbannerimg;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("programposterimg")
    public String programposterimg;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("mobilebannerimgurl")
    public String mobilebannerimgurl;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("pcbannerimgurl")
    public String pcbannerimgurl;


    /**
     * Unlike the sibling types, it does not replace null, so StringBuilder prints the word null
     * inside the quotes, for example "programimg":"null". It also puts no space after the commas.
     */
    @Override
    public String toString() {
        return new StringBuilder()
                .append("{\"programimg\":\"").append(programimg).append("\"")
                .append(",\"programthumbimg\":\"").append(programthumbimg).append("\"")
                .append(",\"programbannerimg\":\"").append(programbannerimg).append("\"")
                .append(",\"programposterimg\":\"").append(programposterimg).append("\"")
                .append(",\"mobilebannerimgurl\":\"").append(mobilebannerimgurl).append("\"")
                .append(",\"pcbannerimgurl\":\"").append(pcbannerimgurl).append("\"}")
                .toString();
    }

    public ProgramImagesInfo() {
    }

    /**
     * Reads the six strings in declaration order, programimg through pcbannerimgurl, which must
     * match writeToParcel exactly or images would be swapped after restore.
     */
    public ProgramImagesInfo(Parcel in) {
        programimg = in.readString();
        programthumbimg = in.readString();
        programbannerimg = in.readString();
        programposterimg = in.readString();
        mobilebannerimgurl = in.readString();
        pcbannerimgurl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order to match the Parcel constructor; null values are
     * written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(programimg);
        dest.writeString(programthumbimg);
        dest.writeString(programbannerimg);
        dest.writeString(programposterimg);
        dest.writeString(mobilebannerimgurl);
        dest.writeString(pcbannerimgurl);
    }

    /**
     * Builds instances straight through the Parcel constructor, which does all the reading itself.
     */
    public static final Creator<ProgramImagesInfo> CREATOR = new Creator<ProgramImagesInfo>() {
        @Override
        public ProgramImagesInfo createFromParcel(Parcel in) {
            return new ProgramImagesInfo(in);
        }

        @Override
        public ProgramImagesInfo[] newArray(int size) {
            return new ProgramImagesInfo[size];
        }
    };
}
