/*
 * Describes one content item from server JSON: two long numbers and four strings, mapped by
 * Jackson with unknown keys ignored. It travels between Android components as a Parcelable, with
 * writeToParcel and readFromParcel keeping one order. clone returns a shallow copy.
 */
package kr.co.raltalin.videoplayer.network.datatype.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MediaContentInfo implements Parcelable, Cloneable {

    @JsonProperty("contentnumber")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public long contentnumber;

    @JsonProperty("number")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public long number;

    @JsonProperty("cornerid")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String cornerid;

    @JsonProperty("contentid")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String contentid;

    @JsonProperty("contenttitle")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String contenttitle;

    @JsonProperty("division")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String division;


    @Override
    public String toString() {
        // Numbers print unquoted and strings quoted, with null strings shown as "". For example,
        // contentnumber 3, number 1 and cornerid null give {"contentnumber":3, "number":1,
        // "cornerid":"", ...}.
        return "{"
                + "\"contentnumber\":" + (this.contentnumber)
                + ", \"number\":" + (this.number)
                + ", \"cornerid\":\"" +  (this.cornerid == null ? "" : this.cornerid) + '\"'
                + ", \"contentid\":\"" + (this.contentid == null ? "" : this.contentid) + '\"'
                + ", \"contenttitle\":\"" + (this.contenttitle == null ? "" : this.contenttitle) + '\"'
                + ", \"division\":\"" + (this.division == null ? "" : this.division) + '\"'
                + '}';
    }



    public MediaContentInfo() {
    }

    public MediaContentInfo(Parcel in) {
        this.readFromParcel(in);
    }

    /**
     * Writes the two longs first and then the four strings; readFromParcel must follow this exact
     * sequence.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.contentnumber);
        dest.writeLong(this.number);
        dest.writeString(this.cornerid);
        dest.writeString(this.contentid);
        dest.writeString(this.contenttitle);
        dest.writeString(this.division);
    }

    /**
     * Reads in writeToParcel's order, so any change on one side must be made on the other, or
     * every later value shifts.
     */
    private void readFromParcel(Parcel in) {
        this.contentnumber = in.readLong();
        this.number = in.readLong();
        this.cornerid = in.readString();
        this.contentid = in.readString();
        this.contenttitle = in.readString();
        this.division = in.readString();
    }

    /**
     * Android recreates instances through this field, using the Parcel constructor; newArray
     * returns an array of nulls.
     */
    public static final Creator<MediaContentInfo> CREATOR = new Creator<MediaContentInfo>() {
        public MediaContentInfo createFromParcel(Parcel source) {
            return new MediaContentInfo(source);
        }

        public MediaContentInfo[] newArray(int size) {
            return new MediaContentInfo[size];
        }
    };

    @Override
    public MediaContentInfo clone()  {
        MediaContentInfo clone = null;

        try {
            // clone stays null only if super.clone throws, which Cloneable prevents. The copy
            // shares the String references, which is enough because Strings are immutable.
            clone = (MediaContentInfo) super.clone();
        } catch (CloneNotSupportedException ignored) {
        }

        return clone;
    }


    @Override
    public int describeContents() {
        return 0;
    }

}
