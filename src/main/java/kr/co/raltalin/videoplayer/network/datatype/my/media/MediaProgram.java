/*
 * Holds one program's identity and attributes in seven fields and moves them through Parcel.
 * MediaList.compareTo sorts entries by its programtitle, and MediaListWrapper.copyData copies it
 * with clone().
 */
package kr.co.raltalin.videoplayer.network.datatype.my.media;

import android.os.Parcel;
import android.os.Parcelable;

import logging.Logger;

public class MediaProgram implements Parcelable, Cloneable {

                                    // 참고 타입(javascript타입)
    public String   programid;      // string 프로그램 ID
    public String   category;       // string
    public String   cpid;           // string
    public boolean  isuse;          // boolean
    public String   programtitle;   // string 프로그램 제목
    public String   corporator;     // string
    public String   section;        // string

    /* Constructor */
    public MediaProgram() {}

    /**
     * Field order matches writeToParcel; isuse comes back from one byte, where any non-zero value
     * means true.
     */
    public MediaProgram(Parcel in) {
        programid = in.readString();
        category = in.readString();
        cpid = in.readString();
        isuse = in.readByte() != 0;
        programtitle = in.readString();
        corporator = in.readString();
        section = in.readString();
    }

    /**
     * All fields are Strings or a boolean, so the shallow copy shares nothing that can be changed;
     * if cloning fails, the exception is logged and null is returned.
     */
    @Override
    public MediaProgram clone() {
        try {
            return (MediaProgram) super.clone();
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    @Override
    public String toString() {
        return "{" +
                "programid='" + programid + '\'' +
                ", category='" + category + '\'' +
                ", cpid='" + cpid + '\'' +
                ", isuse=" + isuse +
                ", programtitle='" + programtitle + '\'' +
                ", corporator='" + corporator + '\'' +
                ", section='" + section + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(programid);
        dest.writeString(category);
        dest.writeString(cpid);
        // The boolean goes into the parcel as byte 1 or 0, which the Parcel constructor turns back
        // into true or false.
        dest.writeByte((byte) (isuse ? 1 : 0));
        dest.writeString(programtitle);
        dest.writeString(corporator);
        dest.writeString(section);
    }

    public static final Creator<MediaProgram> CREATOR = new Creator<MediaProgram>() {
        @Override
        public MediaProgram createFromParcel(Parcel in) {
            return new MediaProgram(in);
        }

        @Override
        public MediaProgram[] newArray(int size) {
            return new MediaProgram[size];
        }
    };
}
