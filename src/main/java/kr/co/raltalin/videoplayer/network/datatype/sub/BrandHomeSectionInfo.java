/*
 * Carries one brand home section as four strings and moves it across Parcels. writeToParcel and
 * readFromParcel handle id, name, mainlist_data_params and sublist_data_params in one fixed order,
 * and CREATOR routes unparceling through the Parcel constructor. clone gives a field-by-field
 * copy, and toString gives a JSON-like line.
 */
package kr.co.raltalin.videoplayer.network.datatype.sub;

import android.os.Parcel;
import android.os.Parcelable;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

public class BrandHomeSectionInfo implements Cloneable, Parcelable {
    
    @JsonRequired public String id;
    @JsonRequired public String name;
    @JsonRequired public String mainlist_data_params;
    @JsonRequired public String sublist_data_params;

    /**
     * constructor
     */
    public BrandHomeSectionInfo() {
    }

    /**
     * constructor
     */
    public BrandHomeSectionInfo(Parcel p_Source) {
        readFromParcel(p_Source);
    }

    /**
     * Parcelable
     */
    public static final Creator<BrandHomeSectionInfo> CREATOR = new Creator<BrandHomeSectionInfo>() {
        public BrandHomeSectionInfo createFromParcel(Parcel p_Source) {
            return new BrandHomeSectionInfo(p_Source);
        }

        public BrandHomeSectionInfo[] newArray(int p_Size) {
            return new BrandHomeSectionInfo[p_Size];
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
        // Must mirror the order in writeToParcel; readString returns null for a string that was
        // written as null, so null fields survive the round trip.
        this.id = p_Source.readString();
        this.name = p_Source.readString();
        this.mainlist_data_params = p_Source.readString();
        this.sublist_data_params = p_Source.readString();
    }

    /**
     * Parcelable
     */
    @Override
    public void writeToParcel(Parcel p_Dest, int p_Flags) {
        p_Dest.writeString(this.id);
        p_Dest.writeString(this.name);
        p_Dest.writeString(this.mainlist_data_params);
        p_Dest.writeString(this.sublist_data_params);
    }

    /**
     * clone
     */
    @Override
    public BrandHomeSectionInfo clone() {
        try {
            // Strings are immutable, so the shallow copy from Object.clone cannot be changed
            // through the original for any field here.
            return (BrandHomeSectionInfo)super.clone();
        } catch(CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * to String
     */
    @Override public String toString() {
        // Null fields are not replaced, so a missing name prints as "name":"null", with the word
        // inside the quotes.
        return "{\"id\":\""+this.id+"\", \"name\":\""+this.name+"\", \"mainlist_data_params\":\""+this.mainlist_data_params+"\", \"sublist_data_params\":\""+this.sublist_data_params+"\"}";
    }
}
