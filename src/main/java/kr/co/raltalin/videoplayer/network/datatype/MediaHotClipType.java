/*
 * Media-detail clips grouped into four HotClip lists: drama, entertainment, sports and culture.
 * The Parcel constructor reads BaseType fields and then the four lists in a fixed order that
 * mirrors writeToParcel, and CREATOR uses that constructor.
 */
package kr.co.raltalin.videoplayer.network.datatype;

import android.os.Parcel;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.base.BaseType;
import kr.co.raltalin.videoplayer.network.datatype.media.HotClip;

/**
 * 미디어 상세 - 다시보기 다른영상 data type
 */
public class MediaHotClipType extends BaseType {

    /**
     * 주간 드라마 리스트 data
     */
    public ArrayList<HotClip> drama;

    /**
     * 주간 연예/오락 리스트 data
     */
    public ArrayList<HotClip> entertainment;

    /**
     * 주간 스포츠 리스트 data
     */
    public ArrayList<HotClip> sports;

    /**
     * 주간 교양/문화 리스트 data
     */
    public ArrayList<HotClip> culture;


    public MediaHotClipType() {
    }

    public MediaHotClipType(Parcel in) {
        super(in);

        // Reordering these reads without reordering the writes would put one category's clips into
        // another field.
        drama = in.createTypedArrayList(HotClip.CREATOR);
        entertainment = in.createTypedArrayList(HotClip.CREATOR);
        sports = in.createTypedArrayList(HotClip.CREATOR);
        culture = in.createTypedArrayList(HotClip.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        // Plain concatenation prints each list through ArrayList.toString, so a null list prints
        // as "null". The string ends with "}\n".
        return "{" + super.toString() +
                "\n" +
                ", drama=" + drama +
                ", entertainment=" + entertainment +
                ", sports=" + sports +
                ", culture=" + culture +
                "}\n";

    }

    /** {@inheritDoc} */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // Same four-list order as the Parcel constructor. Null lists round-trip as null.
        dest.writeTypedList(drama);
        dest.writeTypedList(entertainment);
        dest.writeTypedList(sports);
        dest.writeTypedList(culture);
    }

    public static final Creator<MediaHotClipType> CREATOR = new Creator<MediaHotClipType>() {
        @Override
        public MediaHotClipType createFromParcel(Parcel in) {
            return new MediaHotClipType(in);
        }

        @Override
        public MediaHotClipType[] newArray(int size) {
            return new MediaHotClipType[size];
        }
    };

}
