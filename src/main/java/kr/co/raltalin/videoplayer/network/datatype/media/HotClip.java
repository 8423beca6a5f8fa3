/*
 * Pairs a clip program with its hot-clip content for passing through an Android Parcel.
 * writeToParcel stores program then content as nested parcelables, and the parcel constructor
 * reads them in the same order, so a null field survives the round trip as null.
 */
package kr.co.raltalin.videoplayer.network.datatype.media;

import android.os.Parcel;
import android.os.Parcelable;

public class HotClip implements Parcelable {
    public static final Creator<HotClip> CREATOR = new Creator<HotClip>() {
        @Override
        public HotClip createFromParcel(Parcel in) {
            return new HotClip(in);
        }

        @Override
        public HotClip[] newArray(int size) {
            return new HotClip[size];
        }
    };

    public ClipProgram program;
    public HotClipContent content;

    public HotClip() {
    }

    public HotClip(final Parcel in) {
        // Must stay in step with writeToParcel: program is read before content.
        this.program = in.readParcelable(ClipProgram.class.getClassLoader());
        this.content = in.readParcelable(HotClipContent.class.getClassLoader());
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
