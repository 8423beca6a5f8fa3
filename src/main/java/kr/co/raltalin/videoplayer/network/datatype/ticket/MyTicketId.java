/*
 * Groups a ticket's identifiers (ticket, application, menu and barcode) as four strings, parceled
 * in declaration order and nested by both MyTicket and EntranceData.
 */
package kr.co.raltalin.videoplayer.network.datatype.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

public class MyTicketId implements Parcelable {

    public String ticket;
    public String application;
    public String menu;
    @JsonRequired public String barcode;

    @Override
    public String toString() {
        return "{" +
                "ticket='" + ticket + '\'' +
                ", application='" + application + '\'' +
                ", menu='" + menu + '\'' +
                ", barcode='" + barcode + '\'' +
                '}';
    }

    ////////// Parcelable //////////

    public MyTicketId() {
    }

    /**
     * All four values are strings, so a mismatch with writeToParcel's order would not fail.
     * Instead it would hand back, for example, the menu value as application.
     */
    public MyTicketId(Parcel in) {
        this.ticket = in.readString();
        this.application = in.readString();
        this.menu = in.readString();
        this.barcode = in.readString();
    }

    public static final Creator<MyTicketId> CREATOR = new Creator<MyTicketId>() {
        public MyTicketId createFromParcel(Parcel source) {
            return new MyTicketId(source);
        }
        public MyTicketId[] newArray(int size) {
            return new MyTicketId[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ticket);
        dest.writeString(this.application);
        dest.writeString(this.menu);
        dest.writeString(this.barcode);
    }
}
