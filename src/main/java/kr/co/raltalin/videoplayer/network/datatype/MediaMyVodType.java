/*
 * Classic-replay VOD list for the media detail screen. BaseType fields are parceled before the
 * vods list, and CREATOR reads them back in that order, using MyVod.CREATOR for each element.
 */
package kr.co.raltalin.videoplayer.network.datatype;

import android.os.Parcel;

import format.ListFormatter;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.base.BaseType;
import kr.co.raltalin.videoplayer.network.datatype.media.MyVod;

/**
 * 미디어 상세 - 돌아온명작 영상 data type
 */
public class MediaMyVodType extends BaseType {

    /**
     * 돌아온명작 리스트 data
     */
    public ArrayList<MyVod> vods;


    public MediaMyVodType() {
    }

    public MediaMyVodType(Parcel in) {
        // Base fields come first because writeToParcel writes them before the list.
        super(in);
        vods = in.createTypedArrayList(MyVod.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null vods is written as length -1 and read back as null.
        dest.writeTypedList(vods);
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // A newline separates the base text from ", vods=", and then ListFormatter appends the
        // list and '}'.
        sb.append("{").append(super.toString())
                .append("\n")
                .append(", vods=");
        return ListFormatter.appendList(sb, vods, '}');
    }

    public static final Creator<MediaMyVodType> CREATOR = new Creator<MediaMyVodType>() {
        @Override
        public MediaMyVodType createFromParcel(Parcel in) {
            return new MediaMyVodType(in);
        }

        @Override
        public MediaMyVodType[] newArray(int size) {
            return new MediaMyVodType[size];
        }
    };

}
