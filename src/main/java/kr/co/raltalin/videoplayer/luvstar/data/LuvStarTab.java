/*
 * Holds a server time string and two lists of LuvStarResource, named events and background, and
 * carries them through a Parcel. writeToParcel writes the string and then each list with
 * writeTypedList. readFromParcel reads them in that order and rebuilds every item through
 * LuvStarResource.CREATOR.
 */
package kr.co.raltalin.videoplayer.luvstar.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

/**
 * 이벤트 리스트
 */
public class LuvStarTab implements Cloneable, Parcelable {

    @JsonRequired
    public String server_time;
    @JsonRequired
    public ArrayList<LuvStarResource> events;
    @JsonRequired
    public ArrayList<LuvStarResource> background;

    public LuvStarTab() { }

    public LuvStarTab(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return new StringBuffer("{")
                .append("server_time='").append(server_time).append('\'')
                .append(", events=").append(events)
                .append(", background=").append(background)
                .append('}')
                .toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(server_time);
        // Both lists hold the same type, so swapping the order of events and background on one
        // side would raise no error. It would only exchange the two lists.
        dest.writeTypedList(events);
        dest.writeTypedList(background);
    }

    private void readFromParcel(Parcel src) {
        server_time = src.readString();
        // createTypedArrayList returns null when the list was written as null, so either list can
        // be null after reading.
        events = src.createTypedArrayList(LuvStarResource.CREATOR);
        background = src.createTypedArrayList(LuvStarResource.CREATOR);
    }

    public static final Creator<LuvStarTab> CREATOR = new Creator<LuvStarTab>() {
        @Override
        public LuvStarTab createFromParcel(Parcel in) {
            return new LuvStarTab(in);
        }

        @Override
        public LuvStarTab[] newArray(int size) {
            return new LuvStarTab[size];
        }
    };
}
