/*
 * Describes a program on the content home screen: a synopsis, the last content number, a
 * subscription flag, a link object and three identifier strings. Jackson binds each field to its
 * named key and ignores unknown keys. writeToParcel and readFromParcel move the seven fields in
 * one fixed sequence: the int and the flag are primitive writes, and the link is nested through
 * writeParcelable. CREATOR wraps the Parcel constructor, and toString gives a JSON-like summary.
 */
package kr.co.raltalin.videoplayer.network.datatype.sub;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

@JsonIgnoreProperties(ignoreUnknown = true )
public class ContentHomeProgramInfo implements Cloneable, Parcelable {
    
    @JsonRequired @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("synopsis") public String synopsis;
    /**
     * A primitive int, so an absent value stays 0 rather than null; it is parceled with writeInt.
     */
    @JsonRequired @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("last_contentnumber") public int last_contentnumber;
    /**
     * Starts as true, so a newly constructed object, or one built from JSON that lacks the
     * subscription key, reports true until the field is set.
     */
    @JsonRequired @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("subscription") public boolean subscription = true;
    @JsonRequired @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("link") public ContentHomeProgramLinkInfo link;
    @JsonRequired @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("cpid") public String cpid;
    @JsonRequired @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("channelid") public String channelid;
    @JsonRequired @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("programid") public String programid;

    /**
     * constructor
     */
    public ContentHomeProgramInfo() {
    }

    /**
     * constructor
     */
    public ContentHomeProgramInfo(Parcel p_Source) {
        readFromParcel(p_Source);
    }

    /**
     * Parcelable
     */
    public static final Creator<ContentHomeProgramInfo> CREATOR = new Creator<ContentHomeProgramInfo>() {
        public ContentHomeProgramInfo createFromParcel(Parcel p_Source) {
            return new ContentHomeProgramInfo(p_Source);
        }

        public ContentHomeProgramInfo[] newArray(int p_Size) {
            return new ContentHomeProgramInfo[p_Size];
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
        // Order is synopsis, last_contentnumber, subscription, link, cpid, channelid, programid, matching
        // writeToParcel. Any mismatch in type or position misreads every later field.
        this.synopsis = p_Source.readString();
        this.last_contentnumber = p_Source.readInt();
        this.subscription = p_Source.readByte() != 0 ? true : false;
        this.link = p_Source.readParcelable(ContentHomeProgramLinkInfo.class.getClassLoader());
        this.cpid = p_Source.readString();
        this.channelid = p_Source.readString();
        this.programid = p_Source.readString();
    }

    /**
     * Parcelable
     */
    @Override
    public void writeToParcel(Parcel p_Dest, int p_Flags) {
        p_Dest.writeString(this.synopsis);
        p_Dest.writeInt(this.last_contentnumber);
        // The flag is written as 1 or 0, and readFromParcel treats any nonzero byte as true.
        p_Dest.writeByte((byte) (this.subscription ? 1 : 0));
        // With a null link, writeParcelable writes a null marker and the read side gets null back,
        // which keeps cpid, channelid and programid aligned.
        p_Dest.writeParcelable(this.link, p_Flags);
        p_Dest.writeString(this.cpid);
        p_Dest.writeString(this.channelid);
        p_Dest.writeString(this.programid);
    }

    /**
     * to String
     */
    @Override public String toString() {
        // synopsis is quoted, with null shown as empty, while cpid and channelid are inserted
        // without quotes; for example, a cpid of abc prints as "cpid":abc.
        return "{\"synopsis\":\""+(this.synopsis == null ? "" : this.synopsis)+"\", \"last_contentnumber\":"+this.last_contentnumber+", \"subscription\":"+this.subscription+", \"link\":"+this.link+", \"cpid\":"+this.cpid+", \"channelid\":"+this.channelid+'}';
    }
}
