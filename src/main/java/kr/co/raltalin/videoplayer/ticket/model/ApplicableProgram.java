/*
 * Ticket program record that extends TicketProgram with two extra strings, episode and signoff,
 * and carries them across Android Parcels. The parent's data is always written and read first, and
 * the two strings follow in the same fixed order in writeToParcel and the Parcel constructor,
 * which CREATOR calls to rebuild instances.
 */
package kr.co.raltalin.videoplayer.ticket.model;

import kr.co.raltalin.videoplayer.network.datatype.ticket.TicketProgram;

import android.os.Parcel;

public class ApplicableProgram extends TicketProgram {

    public String episode;
    public String signoff;

    public ApplicableProgram() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "{"
                + super.toString()
                + ", episode='" + episode
                + "', signoff='" + signoff
                + "'}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first so that the super(in) call in the Parcel constructor finds
        // them at the start of the stream, before episode and signoff.
        super.writeToParcel(dest, flags);
        dest.writeString(this.episode);
        dest.writeString(this.signoff);
    }

    public ApplicableProgram(Parcel in) {
        super(in);
        this.episode = in.readString();
        this.signoff = in.readString();
    }

    public static final Creator<ApplicableProgram> CREATOR = new Creator<ApplicableProgram>() {
        @Override
        public ApplicableProgram createFromParcel(Parcel source) {
            return new ApplicableProgram(source);
        }

        @Override
        public ApplicableProgram[] newArray(int size) {
            return new ApplicableProgram[size];
        }
    };
}
