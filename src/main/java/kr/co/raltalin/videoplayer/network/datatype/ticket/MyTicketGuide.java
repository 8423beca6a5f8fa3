/*
 * Holds four guide strings (information, address, map URL and info URL) and parcels them as plain
 * strings in declaration order. MyTicket nests it through writeParcelable.
 */
package kr.co.raltalin.videoplayer.network.datatype.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

public class MyTicketGuide implements Parcelable {

    public String information;
    public String address;
    public String map_url;
    @JsonRequired public String info_url;

    @Override
    public String toString() {
        return "{" +
                "information='" + information + '\'' +
                ", address='" + address + '\'' +
                ", map_url='" + map_url + '\'' +
                ", info_url='" + info_url + '\'' +
                '}';
    }

    ////////// Parcelable //////////

    public MyTicketGuide() {
    }

    /**
     * Reads the four strings in the same order writeToParcel writes them. Swapping two lines would
     * silently swap values, since all four are strings.
     */
    public MyTicketGuide(Parcel in) {
        this.information = in.readString();
        this.address = in.readString();
        this.map_url = in.readString();
        this.info_url = in.readString();
    }

    public static final Creator<MyTicketGuide> CREATOR = new Creator<MyTicketGuide>() {
        public MyTicketGuide createFromParcel(Parcel source) {
            return new MyTicketGuide(source);
        }
        public MyTicketGuide[] newArray(int size) {
            return new MyTicketGuide[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.information);
        dest.writeString(this.address);
        dest.writeString(this.map_url);
        dest.writeString(this.info_url);
    }
}
