/*
 * Holds five strings describing a program (ID, title, corporator, section and CP ID) and moves
 * them across a Parcel. The Parcel constructor reads them in the same order writeToParcel writes
 * them, and CREATOR builds instances through that constructor. clone gives a field-by-field copy,
 * and because all fields are strings nothing mutable is shared.
 */
package kr.co.raltalin.videoplayer.network.datatype.main;

import android.os.Parcel;
import android.os.Parcelable;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

@Deprecated
public class AVMainItemListInfoProgram implements Parcelable, Cloneable {
    public String programid;
    public String programtitle;
    public String corporator;
    @JsonRequired
    public String section;
    @JsonRequired
    public String cpid;

    @Override
    public String toString() {
        return new StringBuilder()
                .append("{programid='").append(programid)
                .append("', programtitle='").append(programtitle)
                .append("', corporator='").append(corporator)
                .append("', section='").append(section)
                .append("', cpid='").append(cpid)
                .append("'}").toString();
    }

    public AVMainItemListInfoProgram() {
    }

    /**
     * The read order must stay the same as the write order in writeToParcel, or values land in the
     * wrong fields.
     */
    public AVMainItemListInfoProgram(Parcel in) {
        programid = in.readString();
        programtitle = in.readString();
        corporator = in.readString();
        section = in.readString();
        cpid = in.readString();
    }

    public static final Creator<AVMainItemListInfoProgram> CREATOR = new Creator<AVMainItemListInfoProgram>() {
        @Override
        public AVMainItemListInfoProgram createFromParcel(Parcel in) {
            return new AVMainItemListInfoProgram(in);
        }

        @Override
        public AVMainItemListInfoProgram[] newArray(int size) {
            return new AVMainItemListInfoProgram[size];
        }
    };

    @Override
    public AVMainItemListInfoProgram clone() {
        AVMainItemListInfoProgram item = null;
        try {
            item = (AVMainItemListInfoProgram) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return item;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(programid);
        parcel.writeString(programtitle);
        parcel.writeString(corporator);
        parcel.writeString(section);
        parcel.writeString(cpid);
    }
}
