/*
 * Holds a list of sub-list tabs and moves it through a Parcel with the typed-list form. Neither
 * the Parcel constructor nor writeToParcel calls BaseType, so only the list crosses the Parcel.
 */
package kr.co.raltalin.videoplayer.network.datatype;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.base.BaseType;
import kr.co.raltalin.videoplayer.network.datatype.main.AVSubListTab;

public class AVTypeSubListTab extends BaseType {

    public ArrayList<AVSubListTab> tabs;

    @Override
    public String toString() {
        return "{" + "tabs=" + tabs + '}';
    }

    public AVTypeSubListTab() {
    }

    public AVTypeSubListTab(Parcel source) {
        // Reads the list written by writeTypedList; a null list reads back as null, and no base
        // state is read first because none was written.
        this.tabs = source.createTypedArrayList(AVSubListTab.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.tabs);
    }

    public static final Parcelable.Creator<AVTypeSubListTab> CREATOR = new Parcelable.Creator<AVTypeSubListTab>() {
        @Override
        public AVTypeSubListTab createFromParcel(Parcel source) {
            return new AVTypeSubListTab(source);
        }

        @Override
        public AVTypeSubListTab[] newArray(int size) {
            return new AVTypeSubListTab[size];
        }
    };
}
