/*
 * Carries the image URLs and a content position string for a mission; Jackson fills them from the
 * JSON keys named in each @JsonProperty and skips unknown keys. The same four strings travel
 * through Android parcels. writeToParcel and readFromParcel use the fixed order thumbnail,
 * content, position, frame. CREATOR connects readParcelable in LuvStarMission to the Parcel
 * constructor, and clone copies the four references.
 */
package kr.co.raltalin.videoplayer.luvstar.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import logging.Logger;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

/**
 * Class : LuvStarImage
 * Comments : 루브스타 이미지 데이터 클래스
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LuvStarImage implements Cloneable, Parcelable {

    /**
     * JsonProperty binds each field to the JSON key given in the annotation, so renaming the field
     * alone does not change which key it reads.
     */
    @JsonRequired @JsonProperty("thumbnail_url")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public String thumbnail_url;      /** 이미지 경로 */

    @JsonRequired @JsonProperty("content_url")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public String content_url;        /** 이미지 경로 */

    @JsonRequired @JsonProperty("content_position")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public String content_position;   /** 이미지 위치 */

    @JsonRequired @JsonProperty("frame_url")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public String frame_url;          /** 프레임이미지 경로 */

    /**
     * These private constants hold the position words "left", "right" and "center";
     * content_position itself is kept as a plain string.
     */
    private static final String POSITION_LEFT   = "left";
    private static final String POSITION_RIGHT  = "right";
    private static final String POSITION_CENTER = "center";

    /**
     * LuvStarImage
     * @constructor
     */
    public LuvStarImage(){ }

    /**
     * LuvStarImage
     * @param source 부모객체로 부터 넘겨받은 값
     * @constructor
     */
    public LuvStarImage(Parcel source){
        // Delegates to readFromParcel, and CREATOR is the usual caller.
        readFromParcel(source);
    }


    @Override
    public LuvStarImage clone() {
        LuvStarImage clone = null;
        try {
            clone = (LuvStarImage) super.clone();
        } catch (CloneNotSupportedException e) {
            Logger.log(e);
        }
        return clone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * readFromParcel
     * @param source 부모객체로 부터 넘겨받은 값
     */
    private void readFromParcel(Parcel source) {
        // Four strings in a row carry no tags, so getting the order out of step with writeToParcel
        // would move content_url into thumbnail_url, for example, without raising any error.
        thumbnail_url  = source.readString();
        content_url = source.readString();
        content_position = source.readString();
        frame_url = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumbnail_url);
        dest.writeString(content_url);
        dest.writeString(content_position);
        dest.writeString(frame_url);
    }

    public static final Creator<LuvStarImage> CREATOR = new Creator<LuvStarImage>() {
        @Override
        public LuvStarImage createFromParcel(Parcel source) {
            return new LuvStarImage(source);
        }

        @Override
        public LuvStarImage[] newArray(int size) {
            return new LuvStarImage[size];
        }
    };

    @Override
    public String toString() {
        // Example: with only content_position "left" set, the output is {thumbnail_url='null',
        // content_url='null', content_position='left', frame_url='null'}.
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        sb.append("thumbnail_url='").append(thumbnail_url).append('\'');
        sb.append(", content_url='").append(content_url).append('\'');
        sb.append(", content_position='").append(content_position).append('\'');
        sb.append(", frame_url='").append(frame_url).append('\'');
        sb.append("}");
        return sb.toString();
    }
}
