/*
 * BaseProgram subclass with no fields of its own, so its Parcel form is exactly the parent's.
 * writeToParcel and the Parcel constructor only delegate to BaseProgram, and toString wraps the
 * parent's text in one more pair of braces. CREATOR lets Parcel reads rebuild this concrete type.
 */
package kr.co.raltalin.videoplayer.ticket.model;

import kr.co.raltalin.videoplayer.network.datatype.base.BaseProgram;

import android.os.Parcel;

public class EntranceProgram extends BaseProgram {

    public EntranceProgram() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "{"
                + super.toString()
                + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public EntranceProgram(Parcel in) {
        super(in);
    }

    public static final Creator<EntranceProgram> CREATOR = new Creator<EntranceProgram>() {
        @Override
        public EntranceProgram createFromParcel(Parcel source) {
            return new EntranceProgram(source);
        }

        @Override
        public EntranceProgram[] newArray(int size) {
            return new EntranceProgram[size];
        }
    };
}
