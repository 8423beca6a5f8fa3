/*
 * Holds one sub-tab: a name and a sub-list data URL. Both strings are parcelled in the same order
 * by writeToParcel and readFromParcel. Instances travel inside MainListTabContentInfo's sub_tabs
 * list, which reads them back through this public static CREATOR.
 */
package kr.co.raltalin.videoplayer.network.datatype.subscription;

import android.os.Parcel;
import android.os.Parcelable;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

public class MainMySubscriptionSubTabInfo implements Cloneable, Parcelable {

    @JsonRequired
    public String name;
    @JsonRequired
    public String sublist_data_url;

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("{");
        // A null field prints as the text null inside quotes, for example {"name":"null",
        // "sublist_data_url":"u"}.
        stringBuilder.append("\"name\":\"").append(name).append("\", ");
        stringBuilder.append("\"sublist_data_url\":\"").append(sublist_data_url).append("\"");
        stringBuilder.append("}");

        return stringBuilder.toString();
    }

    public MainMySubscriptionSubTabInfo(){}

    public MainMySubscriptionSubTabInfo(Parcel in){
        readFromParcel(in);
    }

    public static final Creator<MainMySubscriptionSubTabInfo> CREATOR = new Creator<MainMySubscriptionSubTabInfo>() {
        @Override
        public MainMySubscriptionSubTabInfo createFromParcel(Parcel in) {
            return new MainMySubscriptionSubTabInfo(in);
        }

        @Override
        public MainMySubscriptionSubTabInfo[] newArray(int size) {
            return new MainMySubscriptionSubTabInfo[size];
        }
    };

    /**
     * name is read before sublist_data_url, matching the write order.
     */
    private void readFromParcel(Parcel in){
        name = in.readString();
        sublist_data_url = in.readString();
    }

    @Override
    public MainMySubscriptionSubTabInfo clone() {
        try {
            // If the exception occurs, it is dropped without logging and the caller receives null.
            return (MainMySubscriptionSubTabInfo)super.clone();
        } catch (CloneNotSupportedException ignore) {
            // Nothing.
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(sublist_data_url);
    }
}
