/*
 * Wraps a single link_url string that can be parcelled, cloned and printed as a one-key JSON-like
 * string.
 */
package kr.co.raltalin.videoplayer.network.datatype.subscription;

import android.os.Parcel;
import android.os.Parcelable;

import logging.Logger;

public class MainMySubscriptionSelectionLinkInfo implements Cloneable, Parcelable {

    public String link_url;

    @Override
    public String toString() {
    StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("{");
        // A null link_url prints as {"link_url":"null"}, because no null check is made.
        stringBuilder.append("\"link_url\":\"").append(link_url).append("\"");
        stringBuilder.append("}");

        return stringBuilder.toString();
    }

    public MainMySubscriptionSelectionLinkInfo(){}

    public MainMySubscriptionSelectionLinkInfo(Parcel in){
        readFronParcel(in);
    }

    public static final Creator<MainMySubscriptionSelectionLinkInfo> CREATOR = new Creator<MainMySubscriptionSelectionLinkInfo>() {
        @Override
        public MainMySubscriptionSelectionLinkInfo createFromParcel(Parcel in) {
            return new MainMySubscriptionSelectionLinkInfo(in);
        }

        @Override
        public MainMySubscriptionSelectionLinkInfo[] newArray(int size) {
            return new MainMySubscriptionSelectionLinkInfo[size];
        }
    };

    /**
     * Reads the one string writeToParcel writes; any new field must be added to both methods in
     * the same position.
     */
    private void readFronParcel(Parcel in){
        link_url = in.readString();
    }

    @Override
    public MainMySubscriptionSelectionLinkInfo clone() {
        try {
            // The copy refers to the same String, which is immutable. On
            // CloneNotSupportedException the error is logged and null is returned.
            return (MainMySubscriptionSelectionLinkInfo)super.clone();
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
        dest.writeString(link_url);
    }
}
