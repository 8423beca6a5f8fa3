/*
 * Holds the display settings for one piece of item text, two flags and three strings, and copies
 * them through a Parcel or a field-by-field clone. MainItemStylesInfo nests four of them.
 */
package kr.co.raltalin.videoplayer.network.datatype.main;

import android.os.Parcel;
import android.os.Parcelable;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

/**
 * 
 * md text style
 *
 */
public class MainItemStyleInfo implements Parcelable, Cloneable {

    /**********************************************************************
    *
    * MainItemStyleInfo
    *
    **********************************************************************/
    /**
     * view
     */
    public boolean view;
    /**
     * color
     */
    public String color;
    
    /**
     * bold
     */
    public boolean bold;
    
    /**
     * replace_tag
     */
    @JsonRequired
    public String replace_tag;
    
    /**
     * link_type
     */
    @JsonRequired
    public String link_type;
    
    /**
     * MainItemStyleInfo
     */
    public MainItemStyleInfo() {
        
    }
    
    /**
     * Restores the object from a parcel
     * 
     * @param in
     */
    public MainItemStyleInfo(Parcel in) {
        // common
        view = in.readInt() == 1;
        // view and bold travel as ints, and only exactly 1 reads back as true; the five values
        // must keep the order used in writeToParcel.
        color  = in.readString();
        bold = in.readInt() == 1;
        replace_tag = in.readString();
        link_type = in.readString();
    }

    /** Generator */
    public static final Creator<MainItemStyleInfo> CREATOR = new Creator<MainItemStyleInfo>() {
        @Override
        public MainItemStyleInfo createFromParcel(Parcel source) {
            return new MainItemStyleInfo(source);
        }

        @Override
        public MainItemStyleInfo[] newArray(int size) {
            return new MainItemStyleInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 or 0 for each flag, matching the == 1 test on read.
        dest.writeInt(view ? 1 : 0);
        dest.writeString(color);
        dest.writeInt(bold ? 1 : 0);
        dest.writeString(replace_tag);
        dest.writeString(link_type);
        
    }

    @Override
    public MainItemStyleInfo clone() {
        try {
            // The copy is independent: its fields are booleans and immutable Strings.
            return (MainItemStyleInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            // Not reached, since the class implements Cloneable.
            return null;
        }
    }

    @Override
    public String toString() {
        // Keys come out in alphabetical order, not parcel order; strings are quoted without
        // escaping and flags appear bare.
        StringBuilder sb = new StringBuilder("{");
        sb.append("\"bold\":").append(bold).append(", ");
        sb.append("\"color\":").append("\"").append(color).append("\", ");
        sb.append("\"link_type\":").append("\"").append(link_type).append("\", ");
        sb.append("\"replace_tag\":").append("\"").append(replace_tag).append("\", ");
        sb.append("\"view\":").append(view).append("}");
        return sb.toString();
    }
}
