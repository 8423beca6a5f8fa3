/*
 * Wraps the list of participation banners from a response and parcels it as a typed list. Each
 * element is rebuilt through ParticipationBannerInfo.CREATOR. toString prints the list with
 * ListFormatter and closes the object with '}'.
 */
package kr.co.raltalin.videoplayer.network.datatype.participation;

import android.os.Parcel;
import android.os.Parcelable;

import format.ListFormatter;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

public class ParticipationBannerList implements Parcelable, Cloneable {
    @JsonRequired
    public ArrayList<ParticipationBannerInfo> banners;     // 참여배너 목록

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder().append("{\"banners\":");
        return ListFormatter.appendList(sb, banners, '}');
    }

    public ParticipationBannerList() {
    }

    @Override
    public ParticipationBannerList clone() {
        try {
            // The copy is shallow, so the clone points at the same ArrayList, and adding or
            // removing a banner through one shows in the other. Any exception returns null.
            return (ParticipationBannerList) super.clone();
        } catch (Exception e) {
            return null;
        }
    }

    public ParticipationBannerList(Parcel pc) {
        this.readFromParcel(pc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel pc, int flags) {
        // writeTypedList writes the element count and then each banner through its own
        // writeToParcel. A null list is written with a count of -1, which createTypedArrayList
        // reads back as null.
        pc.writeTypedList(banners);
    }

    private void readFromParcel(Parcel pc) {
        banners = pc.createTypedArrayList(ParticipationBannerInfo.CREATOR);
    }

    @SuppressWarnings({"RedundantSuppression", "unused"})
    public static final Parcelable.Creator<ParticipationBannerList> CREATOR =
            new Parcelable.Creator<>() {

                @Override
                public ParticipationBannerList createFromParcel(Parcel pc) {
                    return new ParticipationBannerList(pc);
                }

                @Override
                public ParticipationBannerList[] newArray(int size) {
                    return new ParticipationBannerList[size];
                }
            };
}
