/*
 * Popular-replay VOD list for the media detail screen. BaseType fields and then the vods list are
 * parceled, and CREATOR rebuilds them in that order, using FreeVod.CREATOR for each element.
 */
package kr.co.raltalin.videoplayer.network.datatype;

import android.os.Parcel;

import format.ListFormatter;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.base.BaseType;
import kr.co.raltalin.videoplayer.network.datatype.media.FreeVod;

/**
 * 미디어 상세 - 인기다시보기 영상 data type
 */
public class MediaFreeVodType extends BaseType {

    /**
     * 인기 다시보기 리스트 data
     */
    public ArrayList<FreeVod> vods;


    public MediaFreeVodType() {
    }

    public MediaFreeVodType(Parcel in) {
        // Base fields must be read first because writeToParcel writes them before the list.
        super(in);
        vods = in.createTypedArrayList(FreeVod.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null vods is written as length -1 and comes back as null.
        dest.writeTypedList(vods);
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // A newline sits between the base text and ", vods=", and then ListFormatter appends the
        // list and the closing '}'.
        sb.append("{").append(super.toString())
                .append("\n")
                .append(", vods=");
        return ListFormatter.appendList(sb, vods, '}');
    }

    public static final Creator<MediaFreeVodType> CREATOR = new Creator<MediaFreeVodType>() {
        @Override
        public MediaFreeVodType createFromParcel(Parcel in) {
            return new MediaFreeVodType(in);
        }

        @Override
        public MediaFreeVodType[] newArray(int size) {
            return new MediaFreeVodType[size];
        }
    };
}
