/*
 * TicketProgram subclass with no fields of its own, held by MyTicket as its program. writeToParcel
 * and the Parcel constructor delegate entirely to TicketProgram, and CREATOR lets MyTicket's
 * nested read rebuild this concrete type. toString wraps the parent's text in one more pair of
 * braces.
 */
package kr.co.raltalin.videoplayer.ticket.model;

import kr.co.raltalin.videoplayer.network.datatype.ticket.TicketProgram;

import android.os.Parcel;

public class MyTicketProgram extends TicketProgram {

    public MyTicketProgram() {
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

    public MyTicketProgram(Parcel in) {
        super(in);
    }

    public static final Creator<MyTicketProgram> CREATOR = new Creator<MyTicketProgram>() {
        @Override
        public MyTicketProgram createFromParcel(Parcel source) {
            return new MyTicketProgram(source);
        }

        @Override
        public MyTicketProgram[] newArray(int size) {
            return new MyTicketProgram[size];
        }
    };
}
