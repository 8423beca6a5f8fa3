/*
 * Pairs a MyTicketId with an EntranceProgram and carries both across Android Parcels as nested
 * Parcelables. writeToParcel writes ids and then program, each tagged with its class name. The
 * Parcel constructor reads them back in that order using each class's loader, so a null member is
 * restored as null.
 */
package kr.co.raltalin.videoplayer.ticket.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EntranceData implements Parcelable {

    public MyTicketId ids;
    public EntranceProgram program;

    public EntranceData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "{"
                + "ids=" + ids
                + ", program=" + program
                + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.ids, flags);
        dest.writeParcelable(this.program, flags);
    }

    public EntranceData(Parcel in) {
        // Reading program before ids would misalign the stream against the write order.
        this.ids = in.readParcelable(MyTicketId.class.getClassLoader());
        this.program = in.readParcelable(EntranceProgram.class.getClassLoader());
    }

    public static final Creator<EntranceData> CREATOR = new Creator<EntranceData>() {
        @Override
        public EntranceData createFromParcel(Parcel source) {
            return new EntranceData(source);
        }

        @Override
        public EntranceData[] newArray(int size) {
            return new EntranceData[size];
        }
    };
}
