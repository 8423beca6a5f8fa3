/*
 * Holds layout settings: a banner, count and text fields, and an item style tree built from
 * MainItemStylesInfo. It only stores and carries this data; the counts stay as strings and nothing
 * here reads or checks them. Parcelling writes the two nested objects with writeParcelable and the
 * rest as strings, and the Parcel constructor reads them back in the same order.
 */
package kr.co.raltalin.videoplayer.network.datatype.main;

import android.os.Parcel;
import android.os.Parcelable;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

/**
 * 
 * common json 파싱을위한 datatype
 *
 */
public class MainLayoutInfo implements Parcelable {

    /**********************************************************************
    *
    * Common
    *
    **********************************************************************/
    /**
     * banner
     */
    @JsonRequired
    public AVMainListBanner banner;
    
    /**
     * column_count
     */
    @JsonRequired
    public String column_count;

    /**
     * icon_url
     */
    @JsonRequired
    public String icon_url;

    /**
     * item_style
     */
    @JsonRequired
    public MainItemStylesInfo item_style;
    
    /**
     * more_item_count
     */
    @JsonRequired
    public String more_item_count;

    /**
     * title
     */
    public String title;

    /**
     * visible_item_count
     */
    @JsonRequired
    public String visible_item_count;
    
    /**
     * type
     */
    @JsonRequired
    public String type;

    /**
     * MainLayoutInfo
     */
    public MainLayoutInfo() {
        
    }
    
    /**
     * Restores the object from a parcel
     * 
     * @param in
     */
    public MainLayoutInfo(Parcel in) {
        // Delegates to readFromParcel; CREATOR calls this constructor.
        readFromParcel(in);
    }
    
    /**
     * readFromParcel
     * @param in
     */
    private void readFromParcel(Parcel in) {
        // common
        banner = in.readParcelable(AVMainListBanner.class.getClassLoader());
        // The eight values must be read in the order writeToParcel writes them, banner first and
        // type last.
        column_count = in.readString();
        icon_url = in.readString();
        // Reading item_style rebuilds its whole nested tree, styles and title included, through
        // MainItemStylesInfo's own parcel code.
        item_style = in.readParcelable(MainItemStylesInfo.class.getClassLoader());
        more_item_count = in.readString();
        // title is the only field here without @JsonRequired.
        title  = in.readString();
        visible_item_count = in.readString();
        type = in.readString();
    }
    
    /** Generator */
    public static final Creator<MainLayoutInfo> CREATOR = new Creator<MainLayoutInfo>() {
        @Override
        public MainLayoutInfo createFromParcel(Parcel source) {
            return new MainLayoutInfo(source);
        }

        @Override
        public MainLayoutInfo[] newArray(int size) {
            return new MainLayoutInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null banner or item_style is written as a null marker and read back as null.
        dest.writeParcelable(banner, flags);
        dest.writeString(column_count);
        dest.writeString(icon_url);
        dest.writeParcelable(item_style, flags);
        dest.writeString(more_item_count);
        dest.writeString(title);
        dest.writeString(visible_item_count);
        dest.writeString(type);
        
    }
    
    @Override
    public String toString() {
        // Nested objects print through their own toString, unquoted. Strings are quoted without
        // escaping, so a null shows as the quoted word null.
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"banner\":").append(banner).append(", ");
        sb.append("\"column_count\":").append("\"").append(column_count).append("\", ");
        sb.append("\"icon_url\":").append("\"").append(icon_url).append("\", ");
        sb.append("\"item_style\":").append(item_style).append(", ");
        sb.append("\"more_item_count\":").append("\"").append(more_item_count).append("\", ");
        sb.append("\"title\":").append("\"").append(title).append("\", ");
        sb.append("\"visible_item_count\":").append("\"").append(visible_item_count).append("\", ");
        sb.append("\"type\":").append("\"").append(type).append("\"");
        sb.append("}");
        return sb.toString();
    }
}
