/*
 * VOD program record that adds a section string to the inherited program fields and supports
 * Android parcelling. writeToParcel appends section after the superclass state and the parcel
 * constructor reads it back at the same position; FreeVod nests an instance of this class in its
 * own parcel.
 */
package kr.co.raltalin.videoplayer.network.datatype.media;

import android.os.Parcel;

import kr.co.raltalin.videoplayer.network.datatype.base.BaseProgram;

public class VodProgram extends BaseProgram {
    public static final Creator<VodProgram> CREATOR = new Creator<VodProgram>() {
        @Override
        public VodProgram createFromParcel(Parcel in) {
            return new VodProgram(in);
        }

        @Override
        public VodProgram[] newArray(int size) {
            return new VodProgram[size];
        }
    };

    public String section;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{").append(super.toString());
        sb.append(", section='").append(section).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public VodProgram() {
    }

    public VodProgram(final Parcel in) {
        // Must run before reading section so the parcel position matches the write order.
        super(in);
        this.section = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.section );
    }
}
