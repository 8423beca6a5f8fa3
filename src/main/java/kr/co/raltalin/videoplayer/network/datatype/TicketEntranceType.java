/*
 * E-ticket entrance-list response holding one EntranceData in data. It is parceled after the
 * BaseType fields and read back with EntranceData's class loader.
 */
package kr.co.raltalin.videoplayer.network.datatype;

import android.os.Parcel;

import kr.co.raltalin.videoplayer.network.datatype.base.BaseType;
import kr.co.raltalin.videoplayer.network.datatype.ticket.EntranceData;

/**
 * 전자 티켓 - 공연 입장권 리스트 요청 data type
 */
public class TicketEntranceType extends BaseType {

    public EntranceData data;


    public TicketEntranceType() {
    }

    public TicketEntranceType(Parcel in) {
        super(in);
        // The class loader lets Parcel locate EntranceData's CREATOR. A null data written earlier
        // reads back as null.
        data = in.readParcelable(EntranceData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        // data prints through its own toString, or as "null". The text ends with "}\n".
        return "{" + super.toString() +
                "\n" +
                ", data=" + data +
                "}\n";
    }

    /** {@inheritDoc} */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Follows the base fields to match the read order, and passes the caller's flags on to the
        // nested object.
        dest.writeParcelable(data, flags);
    }

    public static final Creator<TicketEntranceType> CREATOR = new Creator<TicketEntranceType>() {
        @Override
        public TicketEntranceType createFromParcel(Parcel in) {
            return new TicketEntranceType(in);
        }

        @Override
        public TicketEntranceType[] newArray(int size) {
            return new TicketEntranceType[size];
        }
    };

}
