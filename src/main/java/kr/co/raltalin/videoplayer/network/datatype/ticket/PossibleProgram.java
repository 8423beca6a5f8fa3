/*
 * Extends TicketProgram with a type, an action URL and a list of Beacon objects. It parcels the
 * superclass fields first and then its own three in order.
 */
package kr.co.raltalin.videoplayer.network.datatype.ticket;

import kr.co.raltalin.videoplayer.ticket.model.Beacon;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PossibleProgram extends TicketProgram {

    public String type;
    public String action_url;
    public ArrayList<Beacon> beacons;

    @Override
    public String toString() {
        return "{" +
                super.toString() +
                ", type='" + type + '\'' +
                ", action_url='" + action_url + '\'' +
                ", beacons=" + beacons +
                '}';
    }

    ////////// Parcelable //////////

    public PossibleProgram() {
    }

    public PossibleProgram(Parcel in) {
        super(in);
        this.type = in.readString();
        this.action_url = in.readString();
        // Builds the list with Beacon.CREATOR. A null list written by writeTypedList comes back as
        // null, not as an empty list.
        this.beacons = in.createTypedArrayList(Beacon.CREATOR);
    }

    public static final Parcelable.Creator<PossibleProgram> CREATOR = new Parcelable.Creator<PossibleProgram>() {
        public PossibleProgram createFromParcel(Parcel source) {
            return new PossibleProgram(source);
        }
        public PossibleProgram[] newArray(int size) {
            return new PossibleProgram[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.type);
        dest.writeString(this.action_url);
        // writeTypedList writes each Beacon without its class name, so every element is rebuilt as
        // a plain Beacon by the reader above.
        dest.writeTypedList(this.beacons);
    }
}
