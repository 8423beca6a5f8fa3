/*
 * Models a header with a type, a title, a subtitle object and an icon URL, mapped to JSON keys by
 * Jackson and carried across Parcels. Unknown JSON keys are ignored when reading, and NON_EMPTY
 * leaves null or empty values out when writing. The Parcel path writes and reads the four fields
 * in declaration order, with the subtitle nested through writeParcelable and readParcelable.
 */
package kr.co.raltalin.videoplayer.network.datatype.sub;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

@JsonIgnoreProperties(ignoreUnknown = true )
public class ContentHomeHeaderInfo implements Cloneable, Parcelable {
    
    @JsonRequired @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("type") public String type;
    @JsonRequired @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("title") public String title;
    @JsonRequired @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("subtitle") public ContentHomeSubTitleInfo subtitle;
    @JsonRequired @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("icon_url") public String icon_url;

    /**
     * constructor
     */
    public ContentHomeHeaderInfo() {
    }

    /**
     * constructor
     */
    public ContentHomeHeaderInfo(Parcel p_Source) {
        readFromParcel(p_Source);
    }

    /**
     * Parcelable
     */
    public static final Creator<ContentHomeHeaderInfo> CREATOR = new Creator<ContentHomeHeaderInfo>() {
        public ContentHomeHeaderInfo createFromParcel(Parcel p_Source) {
            return new ContentHomeHeaderInfo(p_Source);
        }

        public ContentHomeHeaderInfo[] newArray(int p_Size) {
            return new ContentHomeHeaderInfo[p_Size];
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
        this.type = p_Source.readString();
        this.title = p_Source.readString();
        // The class loader of ContentHomeSubTitleInfo is passed so that the class name stored by
        // writeParcelable can be resolved; a subtitle written as null comes back as null.
        this.subtitle = p_Source.readParcelable(ContentHomeSubTitleInfo.class.getClassLoader());
        this.icon_url = p_Source.readString();
    }

    /**
     * Parcelable
     */
    @Override
    public void writeToParcel(Parcel p_Dest, int p_Flags) {
        p_Dest.writeString(this.type);
        p_Dest.writeString(this.title);
        p_Dest.writeParcelable(this.subtitle, p_Flags);
        p_Dest.writeString(this.icon_url);
    }

    /**
     * clone
     */
    @Override
    public ContentHomeHeaderInfo clone() {
        try {
            // Shallow copy: the subtitle object is shared with the original.
            return (ContentHomeHeaderInfo)super.clone();
        } catch(CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * to String
     */
    @Override public String toString() {
        // Null strings print as "" so the value stays quoted; for example, a null title gives
        // "title":"". The subtitle is not quoted and prints as null when absent.
        return "{\"type\":\""+(this.type == null ? "" : this.type)+"\", \"title\":\""+(this.title == null ? "" : this.title)+"\", \"subtitle\":"+this.subtitle+", \"icon_url\":\""+(this.icon_url == null ? "" : this.icon_url)+"\"}";
    }
}
