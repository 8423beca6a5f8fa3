/*
 * Ticket record that holds an id, a type, a Date group, an action URL, two entrance strings and an
 * ApplicableProgram, and travels between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor walk the seven fields in the same order, and Date and ApplicableProgram are
 * nested through their own CREATORs. entranced() reduces the two entrance strings to one boolean.
 */
package kr.co.raltalin.videoplayer.ticket.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ApplicableTicket implements Parcelable {

    public String id;
    public String type;
    public Date date;
    public String action_url;
    public String enterance;
    public String entrance;
    public ApplicableProgram program;

    public ApplicableTicket() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * True when either entrance field equals "yes" ignoring case. For example, enterance null and
     * entrance "YES" gives true, while "no" in both or null in both gives false. The null checks
     * keep toLowerCase from being called on a missing value.
     */
    public boolean entranced() {
        return (enterance != null && enterance.toLowerCase().equals("yes"))
                || (entrance != null && entrance.toLowerCase().equals("yes"));
    }

    @Override
    public String toString() {
        return "{"
                + "id='" + id
                + "', type='" + type
                + "', date=" + date
                + ", action_url='" + action_url
                + "', enterance='" + enterance
                + "', entrance='" + entrance
                + "', program=" + program
                + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.type);
        // writeParcelable stores the class name before the object, or a null marker, so a null
        // date comes back as null on read.
        dest.writeParcelable(this.date, flags);
        dest.writeString(this.action_url);
        dest.writeString(this.enterance);
        dest.writeString(this.entrance);
        dest.writeParcelable(this.program, flags);
    }

    public ApplicableTicket(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        // The class loader lets the stored class name be resolved to Date's CREATOR, and this read
        // sits at the same position as the date write.
        this.date = in.readParcelable(Date.class.getClassLoader());
        this.action_url = in.readString();
        this.enterance = in.readString();
        this.entrance = in.readString();
        this.program = in.readParcelable(ApplicableProgram.class.getClassLoader());
    }

    public static final Creator<ApplicableTicket> CREATOR = new Creator<ApplicableTicket>() {
        @Override
        public ApplicableTicket createFromParcel(Parcel source) {
            return new ApplicableTicket(source);
        }

        @Override
        public ApplicableTicket[] newArray(int size) {
            return new ApplicableTicket[size];
        }
    };
}
