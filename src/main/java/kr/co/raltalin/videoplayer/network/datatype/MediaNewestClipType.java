/*
 * Newest-clip list for the media detail screen. BaseType fields and then the clips list travel
 * through a Parcel, and CREATOR rebuilds them in the same order, using NewestClip.CREATOR for each
 * element.
 */
package kr.co.raltalin.videoplayer.network.datatype;

import android.os.Parcel;

import format.ListFormatter;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.base.BaseType;
import kr.co.raltalin.videoplayer.network.datatype.media.NewestClip;

/**
 * 미디어 상세 - 최신클립 리스트 data type
 */
public class MediaNewestClipType extends BaseType {

    /**
     * 최신클립 리스트 data
     */
    public ArrayList<NewestClip> clips;


    public MediaNewestClipType() {
    }

    public MediaNewestClipType(Parcel in) {
        // Base fields must be read before the list to match writeToParcel.
        super(in);
        clips = in.createTypedArrayList(NewestClip.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null clips list is written as length -1 and read back as null.
        dest.writeTypedList(clips);
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // A newline separates the base text from ", clips=", and then ListFormatter appends the
        // list and the closing '}'.
        sb.append("{").append(super.toString())
                .append("\n")
                .append(", clips=");
        return ListFormatter.appendList(sb, clips, '}');
    }

    public static final Creator<MediaNewestClipType> CREATOR = new Creator<MediaNewestClipType>() {
        @Override
        public MediaNewestClipType createFromParcel(Parcel in) {
            return new MediaNewestClipType(in);
        }

        @Override
        public MediaNewestClipType[] newArray(int size) {
            return new MediaNewestClipType[size];
        }
    };

}
