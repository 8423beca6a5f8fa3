/*
 * Holds one ticket entry: an identifier, type, date, action URL, entrance text and an
 * ApplicableProgram. It flattens to a Parcel and back. Strings go through writeString and the two
 * nested objects through writeParcelable, so any of them may be null and comes back as null.
 */
package kr.co.raltalin.videoplayer.network.datatype.ticket;

import kr.co.raltalin.videoplayer.ticket.model.Date;

import android.os.Parcel;
import android.os.Parcelable;

public class ApplicableTicket implements Parcelable {

    public String id;
    public String type;
    public Date date;
    public String action_url;
    public String enterance;
    public ApplicableProgram program;

    @Override
    public String toString() {
        return "{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", date=" + date +
                ", action_url='" + action_url + '\'' +
                ", enterance='" + enterance + '\'' +
                ", program=" + program +
                '}';
    }

    ////////// Parcelable //////////

    public ApplicableTicket() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, type, date, action_url, enterance,
     * program. A new field must be inserted at the same position in both methods.
     */
    public ApplicableTicket(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        // The class loader lets readParcelable find Date's CREATOR from the class name that
        // writeParcelable stored.
        this.date = in.readParcelable(Date.class.getClassLoader());
        this.action_url = in.readString();
        this.enterance = in.readString();
        this.program = in.readParcelable(ApplicableProgram.class.getClassLoader());
    }

    public static final Creator<ApplicableTicket> CREATOR = new Creator<ApplicableTicket>() {
        public ApplicableTicket createFromParcel(Parcel source) {
            return new ApplicableTicket(source);
        }
        public ApplicableTicket[] newArray(int size) {
            return new ApplicableTicket[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeParcelable(this.date, flags);
        dest.writeString(this.action_url);
        dest.writeString(this.enterance);
        dest.writeParcelable(this.program, flags);
    }
}
