/*
 * Pairs a User with a list of MyTicket entries and makes the pair parcelable on top of BaseType.
 * Reading and writing follow one fixed order: base fields, then user, then tickets. Any new field
 * must be added at the same position in both the Parcel constructor and writeToParcel.
 */
package kr.co.raltalin.videoplayer.network.datatype;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.base.BaseType;
import kr.co.raltalin.videoplayer.ticket.model.MyTicket;
import kr.co.raltalin.videoplayer.network.datatype.ticket.User;

public class TicketMyTicketsType extends BaseType {

    public User user;

    public ArrayList<MyTicket> tickets;

    public TicketMyTicketsType() {
    }

    public TicketMyTicketsType(Parcel in) {
        super(in);
        // User is read through its own class loader to match writeParcelable, which records the
        // concrete class name before the object's data.
        this.user = in.readParcelable(User.class.getClassLoader());
        this.tickets = in.createTypedArrayList(MyTicket.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.user, flags);
        dest.writeTypedList(this.tickets);
    }

    public static final Parcelable.Creator<TicketMyTicketsType> CREATOR = new Parcelable.Creator<TicketMyTicketsType>() {
        @Override
        public TicketMyTicketsType createFromParcel(Parcel source) {
            return new TicketMyTicketsType(source);
        }

        @Override
        public TicketMyTicketsType[] newArray(int size) {
            return new TicketMyTicketsType[size];
        }
    };

    @Override
    public String toString() {
        return "{" + super.toString()
                + "\n, user=" + user
                + ", tickets=" + tickets
                + "}\n";
    }
}
