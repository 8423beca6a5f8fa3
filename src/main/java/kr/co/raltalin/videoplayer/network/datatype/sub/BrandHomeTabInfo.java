/*
 * Describes one brand home tab: three strings, a header, a content block, a list of sections and a
 * log object, and lets it travel in a Parcel. writeToParcel writes the seven fields in declaration
 * order. readFromParcel, reached through CREATOR and the Parcel constructor, reads them in that
 * same order. Nested objects use writeParcelable, which records their class so that readParcelable
 * can rebuild them with the given class loader. The sections list is rebuilt directly with
 * BrandHomeSectionInfo.CREATOR.
 */
package kr.co.raltalin.videoplayer.network.datatype.sub;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;
import kr.co.raltalin.videoplayer.network.datatype.common.GALogInfo;

public class BrandHomeTabInfo implements Cloneable, Parcelable {
    
    @JsonRequired public String name;
    @JsonRequired public String id;
    @JsonRequired public String supported_platform;
    @JsonRequired public ContentHomeHeaderInfo header;
    @JsonRequired public SubHomeContentInfo content;
    @JsonRequired public ArrayList<BrandHomeSectionInfo> sections;
    @JsonRequired public GALogInfo log;

    /**
     * constructor
     */
    public BrandHomeTabInfo() {
    }

    /**
     * constructor
     */
    public BrandHomeTabInfo(Parcel p_Source) {
        readFromParcel(p_Source);
    }

    /**
     * Parcelable
     */
    public static final Creator<BrandHomeTabInfo> CREATOR = new Creator<BrandHomeTabInfo>() {
        public BrandHomeTabInfo createFromParcel(Parcel p_Source) {
            return new BrandHomeTabInfo(p_Source);
        }

        public BrandHomeTabInfo[] newArray(int p_Size) {
            return new BrandHomeTabInfo[p_Size];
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
        this.name = p_Source.readString();
        this.id = p_Source.readString();
        this.supported_platform = p_Source.readString();
        // Each readParcelable consumes a class name plus that object's own fields. If parceling in
        // ContentHomeHeaderInfo, SubHomeContentInfo or GALogInfo stops being symmetric, every
        // later read here shifts.
        this.header = p_Source.readParcelable(ContentHomeHeaderInfo.class.getClassLoader());
        this.content = p_Source.readParcelable(SubHomeContentInfo.class.getClassLoader());
        this.sections = p_Source.createTypedArrayList(BrandHomeSectionInfo.CREATOR);
        this.log = p_Source.readParcelable(GALogInfo.class.getClassLoader());
    }

    /**
     * Parcelable
     */
    @Override
    public void writeToParcel(Parcel p_Dest, int p_Flags) {
        p_Dest.writeString(this.name);
        p_Dest.writeString(this.id);
        p_Dest.writeString(this.supported_platform);
        p_Dest.writeParcelable(this.header, p_Flags);
        p_Dest.writeParcelable(this.content, p_Flags);
        p_Dest.writeTypedList(this.sections);
        p_Dest.writeParcelable(this.log, p_Flags);
    }

    /**
     * clone
     */
    @Override
    public BrandHomeTabInfo clone() {
        try {
            // Shallow copy: header, content, log and the sections list are shared with the
            // original, so copy them separately before changing them.
            return (BrandHomeTabInfo)super.clone();
        } catch(CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * to String
     */
    @Override public String toString() {
        return "{\"name\":\""+this.name+"\", \"id\":\""+this.id+"\", \"supported_platform\":\""+this.supported_platform+"\", \"header\":"+this.header+", \"content\":"+this.content+", \"sections\":"+this.sections+", \"log\":"+this.log+"}";
    }
}
