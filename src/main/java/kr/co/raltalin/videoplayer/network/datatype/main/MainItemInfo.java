/*
 * Adds ordering and a typed clone to the item data held by BaseMainItemInfo, and reuses that
 * class's state, parcel layout and text form unchanged. compareTo orders items by content number
 * and then by registration date. CREATOR makes unparcelling produce this subclass.
 */
package kr.co.raltalin.videoplayer.network.datatype.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

import util.LocaleUtil;

/**
 *
 * mainlist의 arrayList
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MainItemInfo extends BaseMainItemInfo implements Comparable<MainItemInfo> {


    /**********************************************************************
    *
    * MainItemInfo
    *
    **********************************************************************/
    /**
     * MainItemInfo
     */
    public MainItemInfo() {

    }

    /**
     * Restores the object from a parcel
     *
     * @param in
     */
    public MainItemInfo(Parcel in) {
        super(in);
    }
    @Override
    public MainItemInfo clone() {
        // Any exception from the superclass clone yields null instead of propagating.
        try {
            return (MainItemInfo) super.clone();
        } catch (Exception e) {
            return null;
        }
    }

    /**********************************************************************
    *
    * Comparable
    *
    **********************************************************************/
    @Override
    public int compareTo(MainItemInfo another) {

        // An item without content gets -1, and any number below 1 makes the pair compare equal at
        // once. For example, 5 against 3 gives 1, while 0 against 3 gives 0.
        int src = content == null ? -1 : (int) content.contentnumber;
        int target = another.content == null ? -1 : (int) another.content.contentnumber;
        int compare = 0;
        if (src < 1 || target < 1) {
            return 0;
        } else if (src > target) {
            compare = 1;
        } else if (src < target) {
            compare = -1;
        }

        // equal content numbers fall back to the registration date
        if (compare == 0) {
            // Only equal positive numbers reach here. Both regdatetime strings are parsed; if
            // either parse gives null the items count as equal, otherwise the earlier date sorts
            // first.
            Date regdatetime = LocaleUtil.parseDate(this.regdatetime);
            Date another_regdatetime = LocaleUtil.parseDate(another.regdatetime);
            if (regdatetime == null || another_regdatetime == null) {
                return 0;
            }

            return regdatetime.compareTo(another_regdatetime);
        }
        return compare;
    }

    /**
     * Declared again so that reading a parcel through this class builds a MainItemInfo rather than
     * the base type.
     */
    public static final Parcelable.Creator<MainItemInfo> CREATOR = new Parcelable.Creator<MainItemInfo>() {
        @Override
        public MainItemInfo createFromParcel(Parcel source) {
            return new MainItemInfo(source);
        }

        @Override
        public MainItemInfo[] newArray(int size) {
            return new MainItemInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        return sb.toString();
    }
}
