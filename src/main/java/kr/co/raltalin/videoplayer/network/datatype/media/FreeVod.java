/*
 * Pairs a VOD program with its content so both travel together through an Android Parcel.
 * writeToParcel stores program then content, each as a nested parcelable, and the parcel
 * constructor reads them back in that same order; a null field comes back null.
 */
package kr.co.raltalin.videoplayer.network.datatype.media;

import android.os.Parcel;
import android.os.Parcelable;

public class FreeVod implements Parcelable {
    public static final Creator<FreeVod> CREATOR = new Creator<FreeVod>() {
        @Override
        public FreeVod createFromParcel(Parcel in) {
            return new FreeVod(in);
        }

        @Override
        public FreeVod[] newArray(int size) {
            return new FreeVod[size];
        }
    };

    public VodProgram program;
    public VodContent content;

    public FreeVod() {
    }

    public FreeVod(final Parcel in) {
        // Reading order must match writeToParcel: program first, then content.
        this.program = in.readParcelable(VodProgram.class.getClassLoader());
        this.content = in.readParcelable(VodContent.class.getClassLoader());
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
        dest.writeParcelable(this.program, flags);
        dest.writeParcelable(this.content, flags);
    }
}
