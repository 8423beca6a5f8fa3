/*
 * Guide block of four strings, information, address, map_url and info_url, that travels with a
 * MyTicket through its guide field and can also cross Android Parcels on its own. writeToParcel
 * and the Parcel constructor share one field order. A null string is written as a null marker and
 * read back as null, so missing values survive the round trip.
 */
package kr.co.raltalin.videoplayer.ticket.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MyTicketGuide implements Parcelable {

    public String information;
    public String address;
    public String map_url;
    public String info_url;

    public MyTicketGuide() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and a null field shows as 'null'.
        return "{"
                + "information='" + information
                + "', address='" + address
                + "', map_url='" + map_url
                + "', info_url='" + info_url
                + "'}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.information);
        dest.writeString(this.address);
        dest.writeString(this.map_url);
        dest.writeString(this.info_url);
    }

    public MyTicketGuide(Parcel in) {
        this.information = in.readString();
        this.address = in.readString();
        this.map_url = in.readString();
        this.info_url = in.readString();
    }

    public static final Creator<MyTicketGuide> CREATOR = new Creator<MyTicketGuide>() {
        @Override
        public MyTicketGuide createFromParcel(Parcel source) {
            return new MyTicketGuide(source);
        }

        @Override
        public MyTicketGuide[] newArray(int size) {
            return new MyTicketGuide[size];
        }
    };
}
