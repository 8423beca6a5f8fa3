/*
 * Holds the main content settings that Jackson binds from JSON. Each public field takes the key
 * named in its @JsonProperty, unknown keys are skipped, and null String and list fields are left
 * out when the object is serialized back. Besides flags and URLs it owns a list of Link and two
 * lists of MainContentSectionInfo, so its parcel and its string form both carry that whole nested
 * tree. writeToParcel and readFromParcel copy the same seventeen fields in one fixed order;
 * readFromParcel is reached only through the Parcel constructor that CREATOR calls.
 */
package kr.co.raltalin.videoplayer.network.datatype.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;
import kr.co.raltalin.videoplayer.network.datatype.common.Link;

/**
 * 
 * main json 파싱을위한 datatype
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MainContentInfo implements Parcelable {

    /**********************************************************************
    *
    * Common
    *
    **********************************************************************/

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("action_type")
    @JsonRequired
    public String action_type;
    
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("action_url")
    @JsonRequired
    public String action_url;

    /**
     * Parcelled as a single byte, 1 for true and 0 for false; reading treats any non-zero byte as
     * true.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("available")
    @JsonRequired
    public boolean available;
    
    /**
     * Image sizes stay text, as do the other number-like fields; nothing in this class converts or
     * checks them.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("image_height")
    @JsonRequired
    public String image_height;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("image_url")
    @JsonRequired
    public String image_url;
    
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("image_width")
    @JsonRequired
    public String image_width;

    /**
     * A null list is parcelled as a length of -1 and read back as null, while an empty list comes
     * back as an empty ArrayList.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("links")
    @JsonRequired
    public ArrayList<Link> links;
    
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("mainlist_data_url")
    @JsonRequired
    public String mainlist_data_url;
    
    /**
     * top_data_url
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("top_data_url")
    @JsonRequired
    public String top_data_url = "";
    
    /**
     * TAB Sublist api
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("sublist_action_url")
    @JsonRequired
    public String sublist_action_url;

    /**
     * TAB type
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("type")
    @JsonRequired
    public String type;
    
    /**
     * TAB position
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("tabposition")
    @JsonRequired
    public String tabposition;
    
    /**
     * randomization
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("randomization")
    @JsonRequired
    public boolean randomization;

    /**
     * main_section_randomization
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("main_section_randomization")
    @JsonRequired
    public boolean main_section_randomization;

    /**
     * main_sections
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("main_sections")
    @JsonRequired
    public ArrayList<MainContentSectionInfo> main_sections;

    /**
     * sub_sections
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("sub_sections")
    @JsonRequired
    public ArrayList<MainContentSectionInfo> sub_sections;

    /**
     * live_query_url
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("live_query_url")
    @JsonRequired
    public String live_query_url;
    
    /**
     * Leaves every field at its default for Jackson to fill afterwards: top_data_url at the empty
     * string and the rest at null or false.
     */
    public MainContentInfo() {
        
    }
    
    /**
     * Restores the object from a parcel
     * 
     * @param in
     */
    public MainContentInfo(Parcel in) {
        // The empty-string default of top_data_url is overwritten here by whatever value was
        // parcelled, including null.
        readFromParcel(in);
    }
    
    /**
     * readFromParcel
     * @param in
     */
    private void readFromParcel(Parcel in) {
        // common
        action_type = in.readString();
        // Each read must mirror writeToParcel in order and in kind. A Parcel holds no field names,
        // so adding, dropping or moving a field on one side only shifts every later value into the
        // wrong field.
        action_url = in.readString();
        available = in.readByte() != 0;
        image_height = in.readString();
        image_url = in.readString();
        image_width = in.readString();
        links = in.createTypedArrayList(Link.CREATOR);
        mainlist_data_url = in.readString();
        top_data_url = in.readString();
        sublist_action_url = in.readString();
        type = in.readString();
        tabposition = in.readString();
        randomization = in.readByte() != 0;
        main_section_randomization = in.readByte() != 0;
        // Both section lists are rebuilt element by element through
        // MainContentSectionInfo.CREATOR, so that class's own parcel order is nested inside this
        // one.
        main_sections = in.createTypedArrayList(MainContentSectionInfo.CREATOR);
        sub_sections = in.createTypedArrayList(MainContentSectionInfo.CREATOR);
        live_query_url = in.readString();
    }
    
    /** Generator */
    public static final Creator<MainContentInfo> CREATOR = new Creator<MainContentInfo>() {
        @Override
        public MainContentInfo createFromParcel(Parcel source) {
            return new MainContentInfo(source);
        }

        @Override
        public MainContentInfo[] newArray(int size) {
            // Returns an array of nulls for the Parcel machinery to fill.
            return new MainContentInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(action_type);
        dest.writeString(action_url);
        dest.writeByte((byte) (available ? 1: 0));
        dest.writeString(image_height);
        dest.writeString(image_url);
        dest.writeString(image_width);
        // A typed list is written as its size, or -1 for null, followed by each element through
        // its own writeToParcel.
        dest.writeTypedList(links);
        dest.writeString(mainlist_data_url);
        dest.writeString(top_data_url);
        dest.writeString(sublist_action_url);
        dest.writeString(type);
        dest.writeString(tabposition);
        dest.writeByte((byte) (randomization ? 1: 0));
        dest.writeByte((byte) (main_section_randomization ? 1: 0));
        dest.writeTypedList(main_sections);
        dest.writeTypedList(sub_sections);
        dest.writeString(live_query_url);
        
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Builds JSON-like text. String values are quoted but not escaped, and a null string shows
        // as the quoted word null.
        sb.append("{\"action_type\":")
            .append("\"").append(action_type).append("\", ");
        sb.append("\"action_url\":")
            .append("\"").append(action_url).append("\", ");
        sb.append("\"available\":").append(available).append(", ");
        sb.append("\"image_height\":")
            .append("\"").append(image_height).append("\", ");
        sb.append("\"image_url\":")
            .append("\"").append(image_url).append("\", ");
        sb.append("\"image_width\":")
            .append("\"").append(image_width).append("\", ");
        // Lists are not quoted; ArrayList.toString wraps the elements' own toString output in
        // square brackets.
        sb.append("\"links\":").append(links).append(", ");
        sb.append("\"mainlist_data_url\":")
            .append("\"").append(mainlist_data_url).append("\", ");
        sb.append("\"top_data_url\":")
            .append("\"").append(top_data_url).append("\", ");
        sb.append("\"sublist_action_url\":")
            .append("\"").append(sublist_action_url).append("\", ");
        sb.append("\"type\":")
            .append("\"").append(type).append("\", ");
        sb.append("\"tabposition\":")
            .append("\"").append(tabposition).append("\", ");
        sb.append("\"randomization\":").append(randomization).append(", ");
        sb.append("\"main_section_randomization\":").append(main_section_randomization).append(", ");
        sb.append("\"main_sections\":").append(main_sections).append(", ");
        sb.append("\"sub_sections\":").append(sub_sections).append(", ");
        sb.append("\"live_query_url\":\"").append(live_query_url).append("\"");
        sb.append("}");
        return sb.toString();
    }
}
