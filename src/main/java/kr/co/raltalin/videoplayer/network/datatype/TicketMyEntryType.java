/*
 * Carries a sort string and a list of ApplicableTicket entries, adding them to whatever BaseType
 * writes so the object can travel inside an Android Parcel. The Parcel constructor and
 * writeToParcel must keep the same order: base fields first, then sort, then tickets. CREATOR
 * rebuilds instances through that constructor.
 */
package kr.co.raltalin.videoplayer.network.datatype;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.base.BaseType;
import kr.co.raltalin.videoplayer.ticket.model.ApplicableTicket;

public class TicketMyEntryType extends BaseType {

    public String sort;

    public ArrayList<ApplicableTicket> tickets;

    public TicketMyEntryType() {
    }

    public TicketMyEntryType(Parcel in) {
        super(in);
        this.sort = in.readString();
        // A null tickets list written by writeTypedList comes back as null here, not as an empty
        // list.
        this.tickets = in.createTypedArrayList(ApplicableTicket.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.sort);
        dest.writeTypedList(this.tickets);
    }

    public static final Parcelable.Creator<TicketMyEntryType> CREATOR = new Parcelable.Creator<TicketMyEntryType>() {
        @Override
        public TicketMyEntryType createFromParcel(Parcel source) {
            return new TicketMyEntryType(source);
        }

        @Override
        public TicketMyEntryType[] newArray(int size) {
            return new TicketMyEntryType[size];
        }
    };

    @Override
    public String toString() {
        return "{" + super.toString()
                + "\n, sort='" + sort + '\''
                + ", tickets=" + tickets
                + "}\n";
    }
}
