/*
 * Groups three text values, attandance, period and publication, and carries them across Android
 * Parcels through writeToParcel, the Parcel constructor and CREATOR. toString prints the
 * attandance value under the label application, so log output shows that name instead.
 */
package kr.co.raltalin.videoplayer.ticket.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Date implements Parcelable {

    public String attandance;
    public String period;
    public String publication;

    public Date() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "{"
                + "application='" + attandance
                + "', period='" + period
                + "', publication='" + publication
                + "'}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, attandance then period then publication, is the order the Parcel
        // constructor reads back, so both sides must change together.
        dest.writeString(this.attandance);
        dest.writeString(this.period);
        dest.writeString(this.publication);
    }

    public Date(Parcel in) {
        this.attandance = in.readString();
        this.period = in.readString();
        this.publication = in.readString();
    }

    public static final Creator<Date> CREATOR = new Creator<Date>() {
        @Override
        public Date createFromParcel(Parcel source) {
            return new Date(source);
        }

        @Override
        public Date[] newArray(int size) {
            return new Date[size];
        }
    };
}
