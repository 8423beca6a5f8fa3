/*
 * Holds the thumbnail and frame image URL strings for a frame and serves as the images member of
 * LuvStarFrame. The two strings are written to a parcel and read back in the same order, thumbnail
 * first, and CREATOR builds instances for readParcelable. clone copies both references, and
 * because Strings are immutable the copy shares no mutable state.
 */
package kr.co.raltalin.videoplayer.luvstar.data;

import android.os.Parcel;
import android.os.Parcelable;

import logging.Logger;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

/**
 * Class : LuvStarFrameImage
 * Comments : 루브스타 프레임이미지 데이터 클래스
 */
public class LuvStarFrameImage implements Cloneable, Parcelable {

    @JsonRequired
    public String thumbnail_url; /** 섬네일 이미지 경로 */

    @JsonRequired
    public String frame_url;     /** 프레임 이미지 경로 */


    /**
     * LuvStarFrameImage
     * @constructor
     */
    public LuvStarFrameImage(){ }

    /**
     * LuvStarFrameImage
     * @param source 부모객체로 부터 넘겨받은 값
     * @constructor
     */
    public LuvStarFrameImage(Parcel source){
        readFromParcel(source);
    }


    @Override
    public LuvStarFrameImage clone() {
        LuvStarFrameImage clone = null;
        try {
            clone = (LuvStarFrameImage) super.clone();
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
        // The order must match writeToParcel, and null strings survive the round trip because
        // Parcel.writeString accepts null.
        thumbnail_url  = source.readString();
        frame_url = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumbnail_url);
        dest.writeString(frame_url);
    }

    /**
     * LuvStarFrame.readFromParcel needs this creator: it resolves this class through its class
     * loader and then calls createFromParcel.
     */
    public static final Creator<LuvStarFrameImage> CREATOR = new Creator<LuvStarFrameImage>() {
        @Override
        public LuvStarFrameImage createFromParcel(Parcel source) {
            return new LuvStarFrameImage(source);
        }

        @Override
        public LuvStarFrameImage[] newArray(int size) {
            return new LuvStarFrameImage[size];
        }
    };

    @Override
    public String toString() {
        // Example: thumbnail_url "t.png" and frame_url "f.png" give {thumbnail_url='t.png',
        // frame_url='f.png'}.
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        sb.append("thumbnail_url='").append(thumbnail_url).append('\'');
        sb.append(", frame_url='").append(frame_url).append('\'');
        sb.append("}");
        return sb.toString();
    }

}
