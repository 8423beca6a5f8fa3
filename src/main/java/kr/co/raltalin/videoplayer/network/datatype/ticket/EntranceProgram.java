/*
 * Wraps BaseProgram without adding fields. It only supplies its own Parcelable CREATOR and a
 * brace-wrapped toString, so its parcel layout is whatever BaseProgram writes.
 */
package kr.co.raltalin.videoplayer.network.datatype.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import kr.co.raltalin.videoplayer.network.datatype.base.BaseProgram;

public class EntranceProgram extends BaseProgram {

    @Override
    public String toString() {
        return "{" +
                super.toString() +
                '}';
    }

    ////////// Parcelable //////////

    public EntranceProgram() {
    }

    public EntranceProgram(Parcel in) {
        super(in);
    }

    /**
     * The CREATOR is declared here so that readParcelable produces an EntranceProgram instance
     * rather than an object of the parent type.
     */
    public static final Parcelable.Creator<EntranceProgram> CREATOR = new Parcelable.Creator<EntranceProgram>() {
        public EntranceProgram createFromParcel(Parcel source) {
            return new EntranceProgram(source);
        }
        public EntranceProgram[] newArray(int size) {
            return new EntranceProgram[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
