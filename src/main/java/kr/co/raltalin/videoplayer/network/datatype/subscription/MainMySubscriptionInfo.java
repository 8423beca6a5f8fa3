/*
 * Pairs a no_subscription link object with the list of tabs. The link is parcelled as a nested
 * object. The tabs go as a typed list rebuilt through MainListTabInfo.CREATOR, so the whole tree
 * under it, including each tab's content and sub-tabs, is written and read in one pass.
 */
package kr.co.raltalin.videoplayer.network.datatype.subscription;

import android.os.Parcel;
import android.os.Parcelable;

import logging.Logger;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

public class MainMySubscriptionInfo implements Cloneable, Parcelable {

    @JsonRequired
    public MainMySubscriptionSelectionLinkInfo no_subscription;

    @JsonRequired
    public ArrayList<MainListTabInfo> tabs;

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("{");
        stringBuilder.append("\"no_subscription\":").append(no_subscription).append(", ");
        stringBuilder.append("\"tabs\":").append(tabs);
        stringBuilder.append("}");

        return stringBuilder.toString();
    }

    public MainMySubscriptionInfo(){}

    public MainMySubscriptionInfo(Parcel in){
        readFromParcel(in);
    }

    public static final Creator<MainMySubscriptionInfo> CREATOR = new Creator<MainMySubscriptionInfo>() {
        @Override
        public MainMySubscriptionInfo createFromParcel(Parcel in) {
            return new MainMySubscriptionInfo(in);
        }

        @Override
        public MainMySubscriptionInfo[] newArray(int size) {
            return new MainMySubscriptionInfo[size];
        }
    };

    private void readFromParcel(Parcel in){
        // Order must match writeToParcel: the link first, then the tab list.
        no_subscription = in.readParcelable(MainMySubscriptionSelectionLinkInfo.class.getClassLoader());
        tabs = in.createTypedArrayList(MainListTabInfo.CREATOR);
    }

    @Override
    public MainMySubscriptionInfo clone() {
        try {
            // The shallow copy shares the tabs list and the link object with the original.
            return (MainMySubscriptionInfo)super.clone();
        } catch (CloneNotSupportedException e) {
            Logger.logError(e);
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(no_subscription, flags);
        // writeTypedList stores no class name for each element. Reading rebuilds every element
        // through MainListTabInfo.CREATOR, so an element of a subclass would come back as the base
        // type.
        dest.writeTypedList(tabs);
    }
}
