/*
 * E-ticket barcode response holding one TicketEntered in data. It is parceled after the BaseType
 * fields with writeParcelable and read back with readParcelable using TicketEntered's class
 * loader.
 */
package kr.co.raltalin.videoplayer.network.datatype;

import android.os.Parcel;

import kr.co.raltalin.videoplayer.network.datatype.base.BaseType;
import kr.co.raltalin.videoplayer.network.datatype.ticket.TicketEntered;

/**
 * 전자 티켓 - 입장권/예매번호 바코드 이미지 data type
 */
public class TicketEntranceBarcodeType extends BaseType {

    public TicketEntered data;


    public TicketEntranceBarcodeType() {
    }

    public TicketEntranceBarcodeType(Parcel in) {
        super(in);
        // The class loader lets Parcel find TicketEntered's CREATOR. A null data written by
        // writeParcelable comes back as null.
        data = in.readParcelable(TicketEntered.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        // data prints through its own toString, or as "null".
        return "{" + super.toString() +
                ", data=" + data +
                "}";
    }

    /** {@inheritDoc} */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields to match the constructor, and the caller's flags are
        // passed on to the nested object.
        dest.writeParcelable(data, flags);
    }

    public static final Creator<TicketEntranceBarcodeType> CREATOR = new Creator<TicketEntranceBarcodeType>() {
        @Override
        public TicketEntranceBarcodeType createFromParcel(Parcel in) {
            return new TicketEntranceBarcodeType(in);
        }

        @Override
        public TicketEntranceBarcodeType[] newArray(int size) {
            return new TicketEntranceBarcodeType[size];
        }
    };

}
