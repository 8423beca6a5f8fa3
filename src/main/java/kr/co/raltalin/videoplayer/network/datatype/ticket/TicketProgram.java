/*
 * Adds age and thumbnail URL strings to BaseProgram and is the parent of ApplicableProgram,
 * MyTicketProgram and PossibleProgram. Those subclasses call super(in) and super.writeToParcel
 * first, so these fields keep their position in the parcel.
 */
package kr.co.raltalin.videoplayer.network.datatype.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import kr.co.raltalin.videoplayer.network.datatype.base.BaseProgram;

public class TicketProgram extends BaseProgram {

    public String age;
    public String thumb_url;

    @Override
    public String toString() {
        // Returns the fields without enclosing braces so that subclasses can append their own
        // fields and wrap the whole string in one pair.
        return super.toString() +
                ", age='" + age + '\'' +
                ", thumb_url='" + thumb_url + '\'';
    }

    ////////// Parcelable //////////

    public TicketProgram() {
    }

    public TicketProgram(Parcel in) {
        super(in);
        this.age = in.readString();
        this.thumb_url = in.readString();
    }

    public static final Parcelable.Creator<TicketProgram> CREATOR = new Parcelable.Creator<TicketProgram>() {
        public TicketProgram createFromParcel(Parcel source) {
            return new TicketProgram(source);
        }
        public TicketProgram[] newArray(int size) {
            return new TicketProgram[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.age);
        dest.writeString(this.thumb_url);
    }
}
