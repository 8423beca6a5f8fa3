/*
 * Main tab list carried through a Parcel: only the tabs list is written and read, with each
 * element rebuilt by MainTabInfo.CREATOR. Neither side calls the BaseType parcel methods, so no
 * base fields cross the parcel.
 */
package kr.co.raltalin.videoplayer.network.datatype;

import android.os.Parcel;

import format.ListFormatter;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.base.BaseType;
import kr.co.raltalin.videoplayer.network.datatype.main.MainTabInfo;

/**
 * 메인 탭 리스트 정보
 */
public class MainTabsType extends BaseType {

    public ArrayList<MainTabInfo> tabs;

    public MainTabsType() {
    }

    public MainTabsType(Parcel in) {
        // Does not call super(in), in step with writeToParcel, which does not call
        // super.writeToParcel.
        tabs = in.createTypedArrayList(MainTabInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(tabs);
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{").append("tabs=");
        // Leaves out super.toString, so only the tabs appear inside the braces.
        return ListFormatter.appendList(sb, tabs, '}');
    }

    public static final Creator<MainTabsType> CREATOR = new Creator<MainTabsType>() {
        @Override
        public MainTabsType createFromParcel(Parcel in) {
            return new MainTabsType(in);
        }

        @Override
        public MainTabsType[] newArray(int size) {
            return new MainTabsType[size];
        }
    };
}
