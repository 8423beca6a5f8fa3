/*
 * Pairs a MyTicketId with an EntranceProgram and parcels both as nested Parcelables, ids first and
 * program second, in the same order on read and write.
 */
package kr.co.raltalin.videoplayer.network.datatype.ticket;

import android.os.Parcel;
import android.os.Parcelable;

public class EntranceData implements Parcelable {

    public MyTicketId ids;
    public EntranceProgram program;

    @Override
    public String toString() {
        return "{" +
                "ids=" + ids +
                ", program=" + program +
                '}';
    }

    ////////// Parcelable //////////

    public EntranceData() {
    }

    /**
     * Each nested read returns null when the matching field was null at write time, so callers
     * must check both ids and program before use.
     */
    public EntranceData(Parcel in) {
        this.ids = in.readParcelable(MyTicketId.class.getClassLoader());
        this.program = in.readParcelable(EntranceProgram.class.getClassLoader());
    }

    public static final Creator<EntranceData> CREATOR = new Creator<EntranceData>() {
        public EntranceData createFromParcel(Parcel source) {
            return new EntranceData(source);
        }
        public EntranceData[] newArray(int size) {
            return new EntranceData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.ids, flags);
        dest.writeParcelable(this.program, flags);
    }
}
