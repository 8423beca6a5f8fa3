/*
 * Adds episode and signoff strings to TicketProgram and parcels them after the inherited fields,
 * which super.writeToParcel writes first.
 */
package kr.co.raltalin.videoplayer.network.datatype.ticket;

import android.os.Parcel;
import android.os.Parcelable;

public class ApplicableProgram extends TicketProgram {

    public String episode;
    public String signoff;

    /**
     * Wraps super.toString, which has no braces of its own, in a single pair together with the two
     * extra fields.
     */
    @Override
    public String toString() {
        return "{" +
                super.toString() +
                ", episode='" + episode + '\'' +
                ", signoff='" + signoff + '\'' +
                '}';
    }

    ////////// Parcelable //////////

    public ApplicableProgram() {
    }

    /**
     * super(in) must run first because writeToParcel writes the superclass fields before episode
     * and signoff. The two strings are then read back in that same order.
     */
    public ApplicableProgram(Parcel in) {
        super(in);
        this.episode = in.readString();
        this.signoff = in.readString();
    }

    public static final Parcelable.Creator<ApplicableProgram> CREATOR = new Parcelable.Creator<ApplicableProgram>() {
        public ApplicableProgram createFromParcel(Parcel source) {
            return new ApplicableProgram(source);
        }
        public ApplicableProgram[] newArray(int size) {
            return new ApplicableProgram[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.episode);
        dest.writeString(this.signoff);
    }
}
