/*
 * Describes one section of the main content, bound from JSON by Jackson with unknown keys ignored
 * and null strings omitted on output. Every field is a String, so its parcel form is a flat run of
 * writeString and readString calls. For the same reason the field-by-field copy made by clone
 * shares nothing mutable with the original. MainContentInfo nests lists of it through CREATOR.
 */
package kr.co.raltalin.videoplayer.network.datatype.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MainContentSectionInfo implements Cloneable, Parcelable {
    
    /**
     * id
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("id")
    public String id;

    /**
     * name
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("name")
    public String name;

    /**
     * mainlist_data_url
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("mainlist_data_url")
    public String mainlist_data_url;
    
    /**
     * sublist_data_url
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("sublist_data_url")
    public String sublist_data_url;
    
    /**
     * mainlist_data_params
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("mainlist_data_params")
    public String mainlist_data_params;

    /**
     * sublist_tabposition
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("sublist_tabposition")
    public String sublist_tabposition;

    public MainContentSectionInfo() {
        
    }
    
    /**
     * Called by CREATOR.createFromParcel to restore a section written by writeToParcel.
     */
    public MainContentSectionInfo(Parcel in) {
        readFromParcel(in);
    }

    private void readFromParcel(Parcel in) {
        // Reads the six strings in exactly the order writeToParcel writes them; a null that was
        // written comes back null.
        id = in.readString();
        name = in.readString();
        mainlist_data_url = in.readString();
        sublist_data_url = in.readString();
        mainlist_data_params = in.readString();
        sublist_tabposition = in.readString();
    }
    
    /** Generator */
    public static final Creator<MainContentSectionInfo> CREATOR = new Creator<MainContentSectionInfo>() {
        @Override
        public MainContentSectionInfo createFromParcel(Parcel source) {
            return new MainContentSectionInfo(source);
        }

        @Override
        public MainContentSectionInfo[] newArray(int size) {
            return new MainContentSectionInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match readFromParcel; the strings carry no names, so a mismatch silently
        // swaps values.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(mainlist_data_url);
        dest.writeString(sublist_data_url);
        dest.writeString(mainlist_data_params);
        dest.writeString(sublist_tabposition);
    }
    
    @Override
    public MainContentSectionInfo clone() {
        try {
            // Object.clone copies each field, and every field is an immutable String, so the copy
            // is fully independent of the original.
            return (MainContentSectionInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            // Not reached, since the class implements Cloneable.
            return null;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Uses key='value' pairs rather than the JSON-like quoting of MainContentInfo, and a null
        // shows as 'null'.
        sb.append("{");
        sb.append("id='").append(id).append("', ");
        sb.append("name='").append(name).append("', ");
        sb.append("mainlist_data_url='").append(mainlist_data_url).append("', ");
        sb.append("sublist_data_url='").append(sublist_data_url).append("', ");
        sb.append("mainlist_data_params='").append(mainlist_data_params).append("', ");
        sb.append("sublist_tabposition='").append(sublist_tabposition).append("'");
        sb.append("}");
        return sb.toString();
    }
}
