/*
 * Aggregates a content home screen: banner, header, program details, tab alignment and a list of
 * tabs, plus three deprecated flat strings for title, subtitle and icon URL. Jackson maps each
 * field to its named key, ignores unknown keys and omits null or empty values on output. For
 * Parcels, writeToParcel emits the eight fields in declaration order, and readFromParcel, reached
 * through CREATOR, consumes them in that order. Nested objects go through writeParcelable, and the
 * tabs list goes through ContentHomeTabInfo.CREATOR.
 */
package kr.co.raltalin.videoplayer.network.datatype.sub;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

@JsonIgnoreProperties(ignoreUnknown = true )
public class ContentHomeInfo implements Cloneable, Parcelable {
    
    @JsonRequired @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("banner") public SubHomeBannerInfo banner;
    @JsonRequired @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("header") public ContentHomeHeaderInfo header;
    @JsonRequired @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("program") public ContentHomeProgramInfo program;
    /**
     * Deprecated but still parceled and printed, so removing it means dropping both its
     * writeString and its readString together to keep the stream aligned.
     */
    @Deprecated @JsonRequired @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("title") public String title;
    @Deprecated @JsonRequired @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("subtitle") public String subtitle;
    @Deprecated @JsonRequired @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("icon_url") public String icon_url;
    @JsonRequired @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("tab_alignment") public String tab_alignment;
    @JsonRequired @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("tabs") public ArrayList<ContentHomeTabInfo> tabs;

    /**
     * constructor
     */
    public ContentHomeInfo() {
    }

    /**
     * constructor
     */
    public ContentHomeInfo(Parcel p_Source) {
        readFromParcel(p_Source);
    }

    /**
     * Parcelable
     */
    public static final Creator<ContentHomeInfo> CREATOR = new Creator<ContentHomeInfo>() {
        public ContentHomeInfo createFromParcel(Parcel p_Source) {
            return new ContentHomeInfo(p_Source);
        }

        public ContentHomeInfo[] newArray(int p_Size) {
            return new ContentHomeInfo[p_Size];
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
        this.banner = p_Source.readParcelable(SubHomeBannerInfo.class.getClassLoader());
        this.header = p_Source.readParcelable(ContentHomeHeaderInfo.class.getClassLoader());
        this.program = p_Source.readParcelable(ContentHomeProgramInfo.class.getClassLoader());
        // The three deprecated strings sit between program and tab_alignment in the stream, so
        // their slots must stay even when they are unused.
        this.title = p_Source.readString();
        this.subtitle = p_Source.readString();
        this.icon_url = p_Source.readString();
        this.tab_alignment = p_Source.readString();
        // A list written as null by writeTypedList reads back as null, so tabs may be null after
        // unparceling.
        this.tabs = p_Source.createTypedArrayList(ContentHomeTabInfo.CREATOR);
    }

    /**
     * Parcelable
     */
    @Override
    public void writeToParcel(Parcel p_Dest, int p_Flags) {
        p_Dest.writeParcelable(this.banner, p_Flags);
        p_Dest.writeParcelable(this.header, p_Flags);
        p_Dest.writeParcelable(this.program, p_Flags);
        p_Dest.writeString(this.title);
        p_Dest.writeString(this.subtitle);
        p_Dest.writeString(this.icon_url);
        p_Dest.writeString(this.tab_alignment);
        p_Dest.writeTypedList(this.tabs);
    }

    /**
     * clone
     */
    @Override
    public ContentHomeInfo clone() {
        // Shallow copy: banner, header, program and the tabs list are the same objects in the
        // clone and the original.
        try {
            return (ContentHomeInfo)super.clone();
        } catch(CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * to String
     */
    @Override public String toString() {
        // Null strings print as empty quoted values, while banner, header, program and tabs print
        // through their own toString, or as null.
        return "{\"banner\":"+this.banner+", \"header\":"+this.header+", \"program\":"+this.program+", \"title\":\""+(this.title == null ? "" : this.title)+"\", \"subtitle\":\""+(this.subtitle == null ? "" : this.subtitle)+"\", \"icon_url\":\""+(this.icon_url == null ? "" : this.icon_url)+"\", \"tab_alignment\":\""+(this.tab_alignment == null ? "" : this.tab_alignment)+"\", \"tabs\":"+this.tabs+"}";
    }
}
