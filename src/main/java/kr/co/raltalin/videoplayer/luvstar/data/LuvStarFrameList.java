/*
 * Wraps a list of LuvStarFrame objects so that the whole list can cross Android component
 * boundaries as one Parcelable. writeToParcel writes the list as a typed list, and readToParcel
 * rebuilds it with LuvStarFrame.CREATOR, so each element goes through LuvStarFrame's own write and
 * read methods.
 */
package kr.co.raltalin.videoplayer.luvstar.data;

import android.os.Parcel;
import android.os.Parcelable;

import logging.Logger;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

/**
 * Class : LuvStarFrameList
 * Comments : 루브스타 프레임리스트 데이터 클래스
 */
public class LuvStarFrameList implements Cloneable, Parcelable {

    @JsonRequired
    public ArrayList<LuvStarFrame> frames;

    /**
     * LuvStarFrameList
     * @constructor
     */
    public LuvStarFrameList(){ }

    /**
     * LuvStarFrameList
     * @param source 부모객체로 부터 넘겨받은 값
     * @constructor
     */
    public LuvStarFrameList(Parcel source){
        readToParcel(source);
    }


    @Override
    public LuvStarFrameList clone() {
        // Shallow copy: the clone shares the same ArrayList, so adding or removing frames in one
        // is seen in the other.
        LuvStarFrameList clone = null;
        try {
            clone = (LuvStarFrameList) super.clone();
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
     * readToParcel
     * @param source 부모객체로 부터 넘겨받은 값
     */
    private void readToParcel(Parcel source) {
        // A null list written by writeTypedList comes back as null, and an empty list comes back
        // as a new empty ArrayList. Element class names are not stored, which is why the creator
        // has to be passed in.
        frames  = source.createTypedArrayList(LuvStarFrame.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(frames);
    }

    public static final Creator<LuvStarFrameList> CREATOR = new Creator<LuvStarFrameList>() {
        @Override
        public LuvStarFrameList createFromParcel(Parcel source) {
            return new LuvStarFrameList(source);
        }

        @Override
        public LuvStarFrameList[] newArray(int size) {
            return new LuvStarFrameList[size];
        }
    };

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        // Example: an empty list prints {frames='[]'}, and a null list prints {frames='null'}.
        sb.append("frames='").append(frames).append('\'');
        sb.append("}");
        return sb.toString();
    }
}
