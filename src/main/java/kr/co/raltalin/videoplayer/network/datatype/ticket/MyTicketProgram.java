/*
 * Gives TicketProgram a distinct concrete type used by MyTicket, with no extra fields. Parceling
 * just delegates to the superclass, and toString wraps the superclass text in braces.
 */
package kr.co.raltalin.videoplayer.network.datatype.ticket;

import android.os.Parcel;
import android.os.Parcelable;

public class MyTicketProgram extends TicketProgram {

    @Override
    public String toString() {
        // Braces are added here because TicketProgram.toString emits its fields without enclosing
        // braces.
        return "{" +
                super.toString() +
                '}';
    }

    ////////// Parcelable //////////

    public MyTicketProgram() {
    }

    public MyTicketProgram(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<MyTicketProgram> CREATOR = new Parcelable.Creator<MyTicketProgram>() {
        public MyTicketProgram createFromParcel(Parcel source) {
            return new MyTicketProgram(source);
        }
        public MyTicketProgram[] newArray(int size) {
            return new MyTicketProgram[size];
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
