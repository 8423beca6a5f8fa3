/*
 * Pairs a program with its saved content and carries both across a Parcel: writeToParcel writes
 * program then content, and the Parcel constructor reads them back in that same order through
 * CREATOR.
 */
package kr.co.raltalin.videoplayer.network.datatype.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One saved VOD: its VodProgram and its MyVodContent.
 */
public class MyVod implements Parcelable {
    public static final Creator<MyVod> CREATOR = new Creator<MyVod>() {
        @Override
        public MyVod createFromParcel(Parcel in) {
            return new MyVod(in);
        }

        @Override
        public MyVod[] newArray(int size) {
            return new MyVod[size];
        }
    };

    public VodProgram program;
    public MyVodContent content;

    public MyVod() {
    }

    public MyVod(final Parcel in) {
        // The read order must match writeToParcel; swapping the two reads would fail to read the
        // Parcel back.
        this.program = in.readParcelable(VodProgram.class.getClassLoader());
        this.content = in.readParcelable(MyVodContent.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "{program=" + this.program +
                ", content=" + this.content +
                '}';
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // A null field is written as null and comes back null in the Parcel constructor.
        dest.writeParcelable(this.program, flags);
        dest.writeParcelable(this.content, flags);
    }
}
