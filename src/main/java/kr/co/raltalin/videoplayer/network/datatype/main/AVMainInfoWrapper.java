/*
 * Adds screen state to an AVMainInfo: whether more items, items or the banner have been shown, a
 * page ID, the tab screen name and a program list index. The copy constructors take field
 * references from a shallow clone of the source, so nested objects are shared with it. In the
 * Parcel form the base fields come first and this class's fields follow, so reading has to run
 * super(in) before the wrapper's own readFromParcel.
 */
package kr.co.raltalin.videoplayer.network.datatype.main;

import android.os.Parcel;
import android.os.Parcelable;

public class AVMainInfoWrapper extends AVMainInfo {
    public boolean isMoreShown;
    public boolean isSMR;
    public String pageID;
    public int programListIndex;
    public String tabScreenName;
    public boolean top;

    public boolean isShownItem;
    public boolean isShownBanner;

    @Override
    public String toString() {
        return "{" + super.toString() +
                ", isMoreShown=" + isMoreShown +
                ", isSMR=" + isSMR +
                ", pageID='" + pageID + '\'' +
                ", programListIndex=" + programListIndex +
                ", tabScreenName='" + tabScreenName + '\'' +
                ", top=" + top +
                ", isShownItem=" + isShownItem +
                ", isShownBanner=" + isShownBanner +
                '}';
    }

    /**
     * super(in) consumes the base fields first; the private readFromParcel below then reads the
     * wrapper fields that writeToParcel appended after them.
     */
    public AVMainInfoWrapper(Parcel in) {
        super(in);
        readFromParcel(in);
    }

    /**
     * The flags start false and pageID null, and programListIndex is set to -1 rather than 0; the
     * source's nested objects stay shared because clone is shallow.
     */
    public AVMainInfoWrapper(AVMainInfo info) {
        AVMainInfo temp = info.clone();

        layout_type = temp.layout_type;
        banner_layout = temp.banner_layout;
        mainlist_layout = temp.mainlist_layout;
        content = temp.content;
        log = temp.log;

        supported_platform = temp.supported_platform;
        program = temp.program;
        actor = temp.actor;
        feed_programs_list_url = temp.feed_programs_list_url;
        tabs = temp.tabs;
        expired_date = temp.expired_date;

        log = temp.log;
        programListIndex = -1;
    }

    /**
     * Copies the same fields as the one-argument constructor, plus adtype, and stores page_id as
     * pageID.
     */
    public AVMainInfoWrapper(AVMainInfo info, String page_id) {
        AVMainInfo temp = info.clone();

       layout_type = temp.layout_type;
        adtype = temp.adtype;
        banner_layout = temp.banner_layout;
        mainlist_layout = temp.mainlist_layout;
        content = temp.content;
        log = temp.log;

        supported_platform = temp.supported_platform;
        program = temp.program;
        actor = temp.actor;
        feed_programs_list_url = temp.feed_programs_list_url;
        tabs = temp.tabs;
        expired_date = temp.expired_date;

        pageID = page_id;
        programListIndex = -1;
    }

    /**
     * Booleans travel as single bytes, 1 for true and 0 for false, in the same order as the writes
     * in writeToParcel.
     */
    private void readFromParcel(Parcel in) {
        isMoreShown = in.readByte() != 0;
        isSMR = in.readByte() != 0;
        pageID = in.readString();
        programListIndex = in.readInt();
        tabScreenName = in.readString();
        top = in.readByte() != 0;
        isShownItem = in.readByte() != 0;
        isShownBanner = in.readByte() != 0;
    }


    public String getPageID() {
        return pageID;
    }

    public static AVMainInfoWrapper newWrapper(AVMainInfo info) {
        return new AVMainInfoWrapper(info);
    }

    public static AVMainInfoWrapper newWrapper(AVMainInfo info, String page_id) {
        return new AVMainInfoWrapper(info, page_id);
    }

    /**
     * Parcel looks up CREATOR on the object's actual class, so a parceled wrapper comes back as an
     * AVMainInfoWrapper with its extra fields, not as a plain AVMainInfo.
     */
    public static final Creator<AVMainInfoWrapper> CREATOR = new Creator<AVMainInfoWrapper>() {
        @Override
        public AVMainInfoWrapper createFromParcel(Parcel in) {
            return new AVMainInfoWrapper(in);
        }

        @Override
        public AVMainInfoWrapper[] newArray(int size) {
            return new AVMainInfoWrapper[size];
        }
    };

    @Override
    public AVMainInfoWrapper clone() {
        AVMainInfoWrapper item = null;
        try {
            item = (AVMainInfoWrapper) super.clone();
        } catch (Exception e) {
        }
        return item;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Base fields go first so the Parcel constructor's super(in) finds them at the start.
        super.writeToParcel(parcel, i);
        parcel.writeByte((byte) (isMoreShown ? 1: 0));
        parcel.writeByte((byte) (isSMR ? 1: 0));
        parcel.writeString(pageID);
        parcel.writeInt(programListIndex);
        parcel.writeString(tabScreenName);
        parcel.writeByte((byte)(top?1:0));
        parcel.writeByte((byte) (isShownItem ? 1: 0));
        parcel.writeByte((byte) (isShownBanner ? 1: 0));
    }


}
