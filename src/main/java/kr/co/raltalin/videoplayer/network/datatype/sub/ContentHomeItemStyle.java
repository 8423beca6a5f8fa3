/*
 * Holds the display style for one item: a replace tag, a link type, a color string and two flags,
 * bold and view. Jackson reads and writes the fields under their own names and skips unknown keys.
 * In a Parcel, the three strings are written first and the two booleans follow as one byte each.
 * readFromParcel undoes this in the same order, and toString builds JSON-like text with a
 * StringBuilder.
 */
package kr.co.raltalin.videoplayer.network.datatype.sub;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

@JsonIgnoreProperties(ignoreUnknown = true )
public class ContentHomeItemStyle implements Cloneable, Parcelable {
    
    @JsonRequired @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("replace_tag") public String replace_tag;
    @JsonRequired @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("link_type") public String link_type;
    @JsonRequired @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("color") public String color;
    /**
     * Like view, this flag travels in the Parcel as a single byte, 1 for true and 0 for false.
     */
    @JsonRequired @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("bold") public boolean bold;
    @JsonRequired @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("view") public boolean view;

    /**
     * constructor
     */
    public ContentHomeItemStyle() {
    }

    /**
     * constructor
     */
    public ContentHomeItemStyle(Parcel p_Source) {
        readFromParcel(p_Source);
    }

    /**
     * Parcelable
     */
    public static final Creator<ContentHomeItemStyle> CREATOR = new Creator<ContentHomeItemStyle>() {
        public ContentHomeItemStyle createFromParcel(Parcel p_Source) {
            return new ContentHomeItemStyle(p_Source);
        }

        public ContentHomeItemStyle[] newArray(int p_Size) {
            return new ContentHomeItemStyle[p_Size];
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
        this.replace_tag = p_Source.readString();
        this.link_type = p_Source.readString();
        this.color = p_Source.readString();
        // Any nonzero byte counts as true, so the 1 written by writeToParcel reads back as true
        // and the 0 reads back as false.
        this.bold = p_Source.readByte() != 0 ? true : false;
        this.view = p_Source.readByte() != 0 ? true : false;
    }

    /**
     * Parcelable
     */
    @Override
    public void writeToParcel(Parcel p_Dest, int p_Flags) {
        p_Dest.writeString(this.replace_tag);
        p_Dest.writeString(this.link_type);
        p_Dest.writeString(this.color);
        // Must stay after color and before view, because readFromParcel reads bold and then view.
        p_Dest.writeByte((byte) (this.bold ? 1 : 0));
        p_Dest.writeByte((byte) (this.view ? 1 : 0));
    }

    /**
     * clone
     */
    @Override
    public ContentHomeItemStyle clone() {
        try {
            // All fields are strings or primitives, so the shallow copy shares nothing mutable
            // with the original.
            return (ContentHomeItemStyle)super.clone();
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
    
        b.append("\"replace_tag\":\"");
        // A null replace_tag prints as "replace_tag":"" instead of the text null; link_type and
        // color are handled the same way, while the booleans are left unquoted.
        b.append(this.replace_tag == null ? "" : this.replace_tag);
        b.append('\"');
    
        b.append(", ");
        b.append("\"link_type\":\"");
        b.append(this.link_type == null ? "" : this.link_type);
        b.append('\"');
    
        b.append(", ");
        b.append("\"color\":\"");
        b.append(this.color == null ? "" : this.color);
        b.append('\"');
    
        b.append(", ");
        b.append("\"bold\":");
        b.append(this.bold);
    
        b.append(", ");
        b.append("\"view\":");
        b.append(this.view);
        b.append('}');
        return b.toString();
    }
}
