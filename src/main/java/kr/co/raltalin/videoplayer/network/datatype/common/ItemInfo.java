/*
 * Describes one list item: its page data, its tab, a header layout id and a position index. The
 * setters and the Builder store clones of the PageInfo and AVSubListTab passed in, so later
 * changes to the caller's objects do not reach this item. The Parcel form writes headerLayoutID,
 * index, pageInfo and tab in that order, and the Parcel constructor reads them back in the same
 * order.
 */
package kr.co.raltalin.videoplayer.network.datatype.common;

import android.os.Parcel;
import android.os.Parcelable;

import kr.co.raltalin.videoplayer.network.datatype.main.AVSubListTab;

public class ItemInfo implements Parcelable, Cloneable{
    private PageInfo pageInfo;
    private AVSubListTab tab;
    private int headerLayoutID;
    private int index;


    public ItemInfo() {
    }

    public ItemInfo(Parcel in) {
        headerLayoutID = in.readInt();
        index = in.readInt();
        pageInfo = (PageInfo) in.readParcelable(PageInfo.class.getClassLoader());
        tab = (AVSubListTab) in.readParcelable(AVSubListTab.class.getClassLoader());
    }

    public static final Creator<ItemInfo> CREATOR = new Creator<ItemInfo>() {
        @Override
        public ItemInfo createFromParcel(Parcel in) {
            return new ItemInfo(in);
        }

        @Override
        public ItemInfo[] newArray(int size) {
            return new ItemInfo[size];
        }
    };

    public void setPageInfo(PageInfo pageInfo) {
        // The argument must not be null; calling clone on null throws NullPointerException.
        this.pageInfo = pageInfo.clone();
    }

    public void setTab(AVSubListTab tab) {
        // Same copy rule as setPageInfo; a null tab throws NullPointerException.
        this.tab = tab.clone();
    }

    public void setHeaderLayoutID(int headerLayoutID) {
        this.headerLayoutID = headerLayoutID;
    }

    public int getHeaderLayoutID() {
        return headerLayoutID;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public AVSubListTab getTab() {
        return tab;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public ItemInfo clone() {
        try {
            // Shallow: the copy shares pageInfo and tab with this item, so a change made through
            // one item is seen by the other.
            return (ItemInfo) super.clone();
        } catch ( Exception e ) {
            return null;
        }
    }

    @Override
    public String toString() {
        // hashCode is printed in decimal here, while PageInfo prints it in hex.
        return "#" + hashCode() +
                ": {headerLayoutID=" + headerLayoutID + ", index=" + index + ", pageInfo=" + pageInfo + ", tab=" + tab + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(headerLayoutID);
        dest.writeInt(index);
        dest.writeParcelable(pageInfo, flags);
        dest.writeParcelable(tab, flags);
    }

    /**
     * Collects values in P, then build passes them through the ItemInfo setters. setPageInfo and
     * setTab clone on entry and the setters clone again, so the built item holds its own copies.
     * Both must be set before build, since a null one throws NullPointerException there.
     */
    public static class Builder {
        private P mP = new P();
        public Builder() {
        }
        public Builder setPageInfo(PageInfo pageInfo)
        {
            mP.pageInfo = pageInfo.clone();
            return this;
        }
        public Builder setTab(AVSubListTab tab)
        {
            mP.tab = tab.clone();
            return this;
        }
        public Builder setHeaderLayoutID(int headerLayoutID)
        {
            mP.headerLayoutID = headerLayoutID;
            return this;
        }

        public Builder setIndex(int index)
        {
            mP.index = index;
            return this;
        }

        public ItemInfo build()
        {
            P p = mP;
            PageInfo pageInfo = p.pageInfo;
            AVSubListTab tab = p.tab;
            int headerLayoutID = p.headerLayoutID;
            int index = p.index;
            ItemInfo ret = new ItemInfo();
            ret.setPageInfo(pageInfo);
            ret.setTab(tab);
            ret.setHeaderLayoutID(headerLayoutID);
            ret.setIndex(index);
            return ret;
        }

        /**
         * Holds pending values; the two ints stay 0 when never set.
         */
        public class P {
            PageInfo pageInfo;
            AVSubListTab tab;
            int headerLayoutID;
            int index;
        }

    }//Builder

}
