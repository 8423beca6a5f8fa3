/*
 * Holds one PushTicketSetting alongside the BaseType fields and moves both through an Android
 * Parcel. writeToParcel writes the base fields and then the setting, and the Parcel constructor
 * reads them back in that same order. CREATOR builds instances from that constructor.
 */
package kr.co.raltalin.videoplayer.network.datatype;

import android.os.Parcel;
import android.os.Parcelable;

import kr.co.raltalin.videoplayer.network.datatype.base.BaseType;
import kr.co.raltalin.videoplayer.network.datatype.common.PushTicketSetting;

public class TicketPushSettingType extends BaseType {

    public PushTicketSetting ticket;

    public TicketPushSettingType() {
    }

    public TicketPushSettingType(Parcel in) {
        super(in);
        this.ticket = in.readParcelable(PushTicketSetting.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable accepts null and the matching readParcelable then returns null, so an
        // absent setting survives the round trip.
        dest.writeParcelable(this.ticket, flags);
    }

    public static final Parcelable.Creator<TicketPushSettingType> CREATOR = new Parcelable.Creator<TicketPushSettingType>() {
        @Override
        public TicketPushSettingType createFromParcel(Parcel source) {
            return new TicketPushSettingType(source);
        }

        @Override
        public TicketPushSettingType[] newArray(int size) {
            return new TicketPushSettingType[size];
        }
    };

    @Override
    public String toString() {
        return "{" + super.toString()
                + "\n, ticket=" + ticket
                + "}\n";
    }
}
