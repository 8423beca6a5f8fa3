/*
 * Describes one list tab: a name, an id and a supported-platform string, plus three nested objects
 * for the tab content, log info and item styles. writeToParcel writes the three strings first,
 * then each nested object with writeParcelable, which records the object's class. readFromParcel
 * reads them back in the same order and rebuilds each nested object with the matching class
 * loader. toString turns null strings into empty quotes and embeds each nested object's own
 * toString output.
 */
package kr.co.raltalin.videoplayer.network.datatype.subscription;

import android.os.Parcel;
import android.os.Parcelable;

import logging.Logger;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;
import kr.co.raltalin.videoplayer.network.datatype.common.GALogInfo;
import kr.co.raltalin.videoplayer.network.datatype.main.MainItemStylesInfo;

public class MainListTabInfo implements Cloneable, Parcelable {

    @JsonRequired
    public String name;
    @JsonRequired
    public String id;
    @JsonRequired
    public String supported_platform;
    @JsonRequired
    public MainListTabContentInfo content;
    @JsonRequired
    public GALogInfo log;
    @JsonRequired
    public MainItemStylesInfo item_style;

    public MainListTabInfo(){}

    public MainListTabInfo(Parcel in){
        readFromParcel(in);
    }

    public static final Creator<MainListTabInfo> CREATOR = new Creator<MainListTabInfo>() {
        @Override
        public MainListTabInfo createFromParcel(Parcel in) {
            return new MainListTabInfo(in);
        }

        @Override
        public MainListTabInfo[] newArray(int size) {
            return new MainListTabInfo[size];
        }
    };

    private void readFromParcel(Parcel in){
        name = in.readString();
        id = in.readString();
        supported_platform = in.readString();
        // readParcelable uses the given class loader to find the nested type's CREATOR. A null
        // that writeParcelable wrote comes back as null. These three reads must stay in
        // writeToParcel's order.
        content = in.readParcelable(MainListTabContentInfo.class.getClassLoader());
        log = in.readParcelable(GALogInfo.class.getClassLoader());
        item_style = in.readParcelable(MainItemStylesInfo.class.getClassLoader());
    }

    @Override
    public MainListTabInfo clone() {
        try {
            // The shallow copy shares the content, log and item_style objects with the original,
            // so changing one nested object through either copy shows in both.
            return (MainListTabInfo)super.clone();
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
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("{");
        // Null strings print as empty quotes. With name null and id "7", the output starts
        // {"name":"", "id":"7", ...
        stringBuilder.append("\"name\":\"").append(name == null ? "" : name).append("\", ");
        stringBuilder.append("\"id\":\"").append(id == null ? "" : id).append("\", ");
        stringBuilder.append("\"supported_platform\":\"").append(supported_platform == null ? "" : supported_platform).append("\", ");
        // Nested objects are appended without quotes through their own toString; a null one prints
        // as null.
        stringBuilder.append("\"content\":").append(content).append(", ");
        stringBuilder.append("\"log\":").append(log).append(", ");
        stringBuilder.append("\"item_style\":").append(item_style);
        stringBuilder.append("}");

        return stringBuilder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(id);
        dest.writeString(supported_platform);
        // flags is passed on so each nested object is written with the same context as its parent.
        dest.writeParcelable(content, flags);
        dest.writeParcelable(log, flags);
        dest.writeParcelable(item_style, flags);
    }


}
