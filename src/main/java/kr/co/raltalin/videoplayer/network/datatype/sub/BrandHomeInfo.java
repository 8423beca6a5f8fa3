/*
 * Holds a brand home payload, one banner plus a list of tabs, so it can be filled from JSON fields
 * and passed between Android components in a Parcel. writeToParcel writes brand and then tabs. The
 * Parcel constructor, reached through CREATOR, reads them back in the same order. Each nested
 * BrandHomeTabInfo is rebuilt through its own CREATOR, and toString nests the children's own
 * toString output.
 */
package kr.co.raltalin.videoplayer.network.datatype.sub;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

public class BrandHomeInfo implements Cloneable, Parcelable {
    
    @JsonRequired public SubHomeBannerInfo brand;
    /**
     * Written with writeTypedList, so every element must be a BrandHomeTabInfo; a null list is
     * written as a null marker and read back as null rather than as an empty list.
     */
    @JsonRequired public ArrayList<BrandHomeTabInfo> tabs;

    /**
     * constructor
     */
    public BrandHomeInfo() {
    }

    /**
     * constructor
     */
    public BrandHomeInfo(Parcel p_Source) {
        readFromParcel(p_Source);
    }

    /**
     * Parcelable
     */
    public static final Creator<BrandHomeInfo> CREATOR = new Creator<BrandHomeInfo>() {
        public BrandHomeInfo createFromParcel(Parcel p_Source) {
            return new BrandHomeInfo(p_Source);
        }

        public BrandHomeInfo[] newArray(int p_Size) {
            return new BrandHomeInfo[p_Size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable
     */
    private void readFromParcel(Parcel p_Source) {
        this.brand = p_Source.readParcelable(SubHomeBannerInfo.class.getClassLoader());
        this.tabs = p_Source.createTypedArrayList(BrandHomeTabInfo.CREATOR);
    }

    /**
     * Parcelable
     */
    @Override
    public void writeToParcel(Parcel p_Dest, int p_Flags) {
        p_Dest.writeParcelable(this.brand, p_Flags);
        p_Dest.writeTypedList(this.tabs);
    }

    /**
     * clone
     */
    @Override
    public BrandHomeInfo clone() {
        try {
            // Shallow copy: the clone shares the same brand object and tabs list, so a change to a
            // tab through one is seen through the other.
            return (BrandHomeInfo)super.clone();
        } catch(CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * to String
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append('{');
    
        b.append("\"brand\":");
        b.append(this.brand);
    
        b.append(", ");
        b.append("\"tabs\":");
        b.append(this.tabs);
        b.append('}');
        return b.toString();
    }
}
