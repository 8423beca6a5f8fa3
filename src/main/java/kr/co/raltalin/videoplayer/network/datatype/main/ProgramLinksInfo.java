/*
 * Holds the set of link URLs and link titles for a program, filled from JSON by Jackson and passed
 * between Android components as a Parcelable. Jackson fills the twelve public string fields by
 * their JSON keys. writeToParcel and the Parcel constructor copy the same fields in the same fixed
 * sequence, so the two must change together. toString renders the fields as a JSON-like string for
 * display or logging.
 */
package kr.co.raltalin.videoplayer.network.datatype.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

/**
 * Keys in the incoming JSON that no field maps are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProgramLinksInfo implements Parcelable {
    /**
     * Each field uses NON_NULL inclusion, so Jackson leaves a key out when serializing if its
     * value is null. Each field may also stay null after parsing when its key is absent.
     */
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("pclinkurl")					@JsonRequired	public String pclinkurl;
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("mobilelinkurl")				@JsonRequired	public String mobilelinkurl;
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("reviewurl")					@JsonRequired	public String reviewurl;
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("linkurl1")					@JsonRequired	public String linkurl1;
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("linkurl3")					@JsonRequired	public String linkurl3;
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("linkurl2")					@JsonRequired	public String linkurl2;
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("linktitle1")					@JsonRequired	public String linktitle1;
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("linktitle2")					@JsonRequired	public String linktitle2;
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("linktitle3")					@JsonRequired	public String linktitle3;
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("bbsurl")						@JsonRequired	public String bbsurl;
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("homepageurl")				@JsonRequired	public String homepageurl;
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("homeurl")					@JsonRequired	public String homeurl;

    @Override
    public String toString() {
        // Field order here is not the parcel order, and a null field prints as an empty string.
        // For example, bbsurl == null gives "bbsurl":"", the same output as an empty value. Values
        // are appended as-is inside the quotes.
        final StringBuilder sb = new StringBuilder("{");
        sb.append("\"bbsurl\":\"").append(bbsurl != null ? bbsurl : "").append('\"');
        sb.append(", \"linktitle1\":\"").append(linktitle1 != null ? linktitle1 : "").append('\"');
        sb.append(", \"linktitle2\":\"").append(linktitle2 != null ? linktitle2 : "").append('\"');
        sb.append(", \"linktitle3\":\"").append(linktitle3 != null ? linktitle3 : "").append('\"');
        sb.append(", \"linkurl1\":\"").append(linkurl1 != null ? linkurl1 : "").append('\"');
        sb.append(", \"linkurl2\":\"").append(linkurl2 != null ? linkurl2 : "").append('\"');
        sb.append(", \"linkurl3\":\"").append(linkurl3 != null ? linkurl3 : "").append('\"');
        sb.append(", \"mobilelinkurl\":\"").append(mobilelinkurl != null ? mobilelinkurl : "").append('\"');
        sb.append(", \"pclinkurl\":\"").append(pclinkurl != null ? pclinkurl : "").append('\"');
        sb.append(", \"reviewurl\":\"").append(reviewurl != null ? reviewurl : "").append('\"');
        sb.append(", \"homepageurl\":\"").append(homepageurl != null ? homepageurl : "").append('\"');
        sb.append(", \"homeurl\":\"").append(homeurl != null ? homeurl : "").append('\"');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Public no-argument constructor that Jackson uses to create the instance before it assigns
     * fields.
     */
    public ProgramLinksInfo(){}

    /**
     * Reads the twelve strings in exactly the sequence writeToParcel writes them, including
     * linkurl3 before linkurl2. Reordering only one of the two methods would shift every later
     * field into the wrong slot.
     */
    public ProgramLinksInfo(Parcel source) {
        pclinkurl = source.readString();
        mobilelinkurl = source.readString();
        reviewurl = source.readString();
        linkurl1 = source.readString();
        linkurl3 = source.readString();
        linkurl2 = source.readString();
        linktitle1 = source.readString();
        linktitle2 = source.readString();
        linktitle3 = source.readString();
        bbsurl = source.readString();
        homepageurl = source.readString();
        homeurl = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel.writeString accepts null and readString gives null back, so unset fields come back as
     * null rather than as empty strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pclinkurl);
        dest.writeString(mobilelinkurl);
        dest.writeString(reviewurl);
        dest.writeString(linkurl1);
        dest.writeString(linkurl3);
        dest.writeString(linkurl2);
        dest.writeString(linktitle1);
        dest.writeString(linktitle2);
        dest.writeString(linktitle3);
        dest.writeString(bbsurl);
        dest.writeString(homepageurl);
        dest.writeString(homeurl);
    }

    /**
     * Android uses this to rebuild single instances and typed arrays from a Parcel.
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<ProgramLinksInfo> CREATOR = new Creator<ProgramLinksInfo>() {
        @Override
        public ProgramLinksInfo createFromParcel(Parcel source) {
            return new ProgramLinksInfo(source);
        }

        @Override
        public ProgramLinksInfo[] newArray(int size) {
            return new ProgramLinksInfo[size];
        }
    };
}
