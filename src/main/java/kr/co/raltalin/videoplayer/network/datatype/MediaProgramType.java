/*
 * Featured programs for the media detail screen, split into four MediaProgram lists: drama,
 * entertainment, sports and culture. The Parcel constructor reads BaseType fields and then the
 * four lists in the same fixed order that writeToParcel writes them, and CREATOR builds through
 * that constructor.
 */
package kr.co.raltalin.videoplayer.network.datatype;

import android.os.Parcel;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.base.BaseType;
import kr.co.raltalin.videoplayer.network.datatype.media.MediaProgram;

/**
 * 미디어 상세 - 대표 프로그램 data type
 */
public class MediaProgramType extends BaseType {

    /**
     * 주간 드라마 리스트 data
     */
    public ArrayList<MediaProgram> drama;

    /**
     * 주간 연예/오락 리스트 data
     */
    public ArrayList<MediaProgram> entertainment;

    /**
     * 주간 스포츠 리스트 data
     */
    public ArrayList<MediaProgram> sports;

    /**
     * 주간 교양/문화 리스트 data
     */
    public ArrayList<MediaProgram> culture;


    public MediaProgramType() {
    }

    public MediaProgramType(Parcel in) {
        super(in);

        // Swapping any two of these reads without the matching writes would load one category's
        // programs into another field.
        drama = in.createTypedArrayList(MediaProgram.CREATOR);
        entertainment = in.createTypedArrayList(MediaProgram.CREATOR);
        sports = in.createTypedArrayList(MediaProgram.CREATOR);
        culture = in.createTypedArrayList(MediaProgram.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        // Each list prints through ArrayList.toString, so a null list shows as "null". The text
        // ends with "}\n".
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

        // Same order as the Parcel constructor: drama, entertainment, sports, culture. Null lists
        // round-trip as null.
        dest.writeTypedList(drama);
        dest.writeTypedList(entertainment);
        dest.writeTypedList(sports);
        dest.writeTypedList(culture);
    }

    public static final Creator<MediaProgramType> CREATOR = new Creator<MediaProgramType>() {
        @Override
        public MediaProgramType createFromParcel(Parcel in) {
            return new MediaProgramType(in);
        }

        @Override
        public MediaProgramType[] newArray(int size) {
            return new MediaProgramType[size];
        }
    };

}
