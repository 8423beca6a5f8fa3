/*
 * Holds one tab's content description and carries it between Android components as a Parcel: a
 * type, a main list URL, the parameter value type and separator strings, a list of sub-tabs and a
 * sub-list action URL. writeToParcel and readFromParcel go through the six fields in the same
 * fixed order. sub_tabs is written as a typed list and rebuilt through the sub-tab class's
 * CREATOR. toString renders a JSON-like string for logs, and clone gives a field-by-field copy.
 */
package kr.co.raltalin.videoplayer.network.datatype.subscription;

import android.os.Parcel;
import android.os.Parcelable;

import logging.Logger;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

public class MainListTabContentInfo  implements Cloneable, Parcelable {

    @JsonRequired
    public String type;
    @JsonRequired
    public String mainlist_data_url;
    @JsonRequired
    public String parameter_value_type;
    @JsonRequired
    public String parameter_value_seperator;
    @JsonRequired
    public ArrayList<MainMySubscriptionSubTabInfo> sub_tabs;
    @JsonRequired
    public String sublist_action_url;

    /**
     * String fields are quoted with no null check, so a null type prints as "type":"null".
     * sub_tabs is not quoted and uses ArrayList formatting, for example [{"name":"a",
     * "sublist_data_url":"b"}], or a bare null when the list is absent.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("{");
        stringBuilder.append("\"type\":\"").append(type).append("\", ");
        stringBuilder.append("\"mainlist_data_url\":\"").append(mainlist_data_url).append("\", ");
        stringBuilder.append("\"parameter_value_type\":\"").append(parameter_value_type).append("\", ");
        stringBuilder.append("\"parameter_value_seperator\":\"").append(parameter_value_seperator).append("\", ");
        stringBuilder.append("\"sub_tabs\":")
                .append(sub_tabs).append(", ");
        stringBuilder.append("\"sublist_action_url\":\"").append(sublist_action_url).append("\"");
        stringBuilder.append("}");

        return stringBuilder.toString();
    }

    public MainListTabContentInfo(){}

    /**
     * Expects the parcel's read position to be at the start of data written by writeToParcel;
     * reading starts wherever the position stands.
     */
    public MainListTabContentInfo(Parcel in){
        readFromParcel(in);
    }

    public static final Creator<MainListTabContentInfo> CREATOR = new Creator<MainListTabContentInfo>() {
        @Override
        public MainListTabContentInfo createFromParcel(Parcel in) {
            return new MainListTabContentInfo(in);
        }

        @Override
        public MainListTabContentInfo[] newArray(int size) {
            return new MainListTabContentInfo[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes. Adding or moving a field on one side only
     * shifts every later read. A sub_tabs list written as null comes back as null, not as an empty
     * list.
     */
    private void readFromParcel(Parcel in){
        type = in.readString();
        mainlist_data_url = in.readString();
        parameter_value_type = in.readString();
        parameter_value_seperator = in.readString();
        sub_tabs = in.createTypedArrayList(MainMySubscriptionSubTabInfo.CREATOR);
        sublist_action_url = in.readString();
    }

    @Override
    public MainListTabContentInfo clone() {
        try {
            return (MainListTabContentInfo)super.clone();
        } catch (CloneNotSupportedException e) {
            Logger.logError(e);
        }
        return null;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(mainlist_data_url);
        dest.writeString(parameter_value_type);
        dest.writeString(parameter_value_seperator);
        dest.writeTypedList(sub_tabs);
        dest.writeString(sublist_action_url);
    }
}
