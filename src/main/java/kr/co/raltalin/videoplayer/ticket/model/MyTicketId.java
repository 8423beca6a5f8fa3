/*
 * Identifier group of four strings, ticket, application, menu and barcode, used as the ids member
 * of both MyTicket and EntranceData. writeToParcel and the Parcel constructor walk the four
 * strings in the same order. CREATOR rebuilds instances when MyTicket or EntranceData read their
 * nested ids with this class's loader.
 */
package kr.co.raltalin.videoplayer.ticket.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MyTicketId implements Parcelable {

    public String ticket;
    public String application;
    public String menu;
    public String barcode;

    public MyTicketId() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "{"
                + "ticket='" + ticket
                + "', application='" + application
                + "', menu='" + menu
                + "', barcode='" + barcode
                + "'}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the constructor's four reads, with ticket first and barcode last.
        dest.writeString(this.ticket);
        dest.writeString(this.application);
        dest.writeString(this.menu);
        dest.writeString(this.barcode);
    }

    public MyTicketId(Parcel in) {
        this.ticket = in.readString();
        this.application = in.readString();
        this.menu = in.readString();
        this.barcode = in.readString();
    }

    public static final Creator<MyTicketId> CREATOR = new Creator<MyTicketId>() {
        @Override
        public MyTicketId createFromParcel(Parcel source) {
            return new MyTicketId(source);
        }

        @Override
        public MyTicketId[] newArray(int size) {
            return new MyTicketId[size];
        }
    };
}
