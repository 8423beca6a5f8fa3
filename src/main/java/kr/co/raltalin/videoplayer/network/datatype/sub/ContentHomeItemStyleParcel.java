/*
 * Pairs a ContentHomeItemStyle for the program name with a ranking flag, mapped to JSON by Jackson
 * and carried across Parcels. writeToParcel writes the nested style and then the flag as a byte.
 * readFromParcel, reached through CREATOR, reads them back in that order.
 */
package kr.co.raltalin.videoplayer.network.datatype.sub;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

@JsonIgnoreProperties(ignoreUnknown = true )
public class ContentHomeItemStyleParcel implements Cloneable, Parcelable {
    
    @JsonRequired @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("programname") public ContentHomeItemStyle programname;
    @JsonRequired @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("ranking") public boolean ranking;

    /**
     * constructor
     */
    public ContentHomeItemStyleParcel() {
    }

    /**
     * constructor
     */
    public ContentHomeItemStyleParcel(Parcel p_Source) {
        readFromParcel(p_Source);
    }

    /**
     * Parcelable
     */
    public static final Creator<ContentHomeItemStyleParcel> CREATOR = new Creator<ContentHomeItemStyleParcel>() {
        public ContentHomeItemStyleParcel createFromParcel(Parcel p_Source) {
            return new ContentHomeItemStyleParcel(p_Source);
        }

        public ContentHomeItemStyleParcel[] newArray(int p_Size) {
            return new ContentHomeItemStyleParcel[p_Size];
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
        this.programname = p_Source.readParcelable(ContentHomeItemStyle.class.getClassLoader());
        // writeToParcel writes only 1 or 0, so testing for 1 turns a written true back into true
        // and a written false back into false.
        this.ranking = p_Source.readByte() == 1;
    }

    /**
     * Parcelable
     */
    @Override
    public void writeToParcel(Parcel p_Dest, int p_Flags) {
        // A null programname is written as a null marker, and readParcelable returns null for it,
        // so the ranking byte still lands where it is read.
        p_Dest.writeParcelable(this.programname, p_Flags);
        p_Dest.writeByte((byte) (this.ranking ? 1 : 0));
    }

    /**
     * clone
     */
    @Override
    public ContentHomeItemStyleParcel clone() {
        try {
            // Shallow copy: programname is the same ContentHomeItemStyle object in both.
            return (ContentHomeItemStyleParcel)super.clone();
        } catch(CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * to String
     */
    @Override public String toString() {
        // programname is inserted unquoted through its own toString, which gives nested braces, or
        // null when it is absent.
        return "{\"programname\":"+this.programname+", \"ranking\":"+this.ranking+"}";
    }
}
