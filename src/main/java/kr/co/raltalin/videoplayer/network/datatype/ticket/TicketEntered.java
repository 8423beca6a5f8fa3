/*
 * Wraps a single entrance string and parcels it with writeString and readString, so a null value
 * survives the round trip as null.
 */
package kr.co.raltalin.videoplayer.network.datatype.ticket;

import android.os.Parcel;
import android.os.Parcelable;

public class TicketEntered implements Parcelable {

    public String enterance;

    @Override
    public String toString() {
        return "{" +
                "enterance='" + enterance + '\'' +
                '}';
    }

    ////////// Parcelable //////////

    public TicketEntered() {
    }

    /**
     * Only one field is read, matching the single writeString in writeToParcel. Any new field must
     * be added to both methods in the same position.
     */
    public TicketEntered(Parcel in) {
        this.enterance = in.readString();
    }

    public static final Creator<TicketEntered> CREATOR = new Creator<TicketEntered>() {
        public TicketEntered createFromParcel(Parcel source) {
            return new TicketEntered(source);
        }
        public TicketEntered[] newArray(int size) {
            return new TicketEntered[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.enterance);
    }
}
