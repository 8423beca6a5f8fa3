/*
 * Holds one photo entry parsed from JSON, plus a local selection flag, and carries both through a
 * Parcel. Jackson fills the public fields from their keys and ignores unknown ones. The private
 * isSelected flag is read and changed through isSelected and setSelected, which override methods
 * declared by IDeletable. writeToParcel and readFromParcel handle the fields in one fixed order
 * and put the selection flag last, so the flag survives a trip through a Parcel. clone is shallow
 * and shares coordinates with the original.
 */
package kr.co.raltalin.videoplayer.luvstar.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import logging.Logger;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

/**
 * 러브스타 사진 정보
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LuvStarPhoto implements Cloneable, Parcelable, IDeletable {

    @JsonProperty("archivement_id")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String archivement_id;
    @JsonProperty("mission_id")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String mission_id;
    @JsonProperty("created_time")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String created_time;
    @JsonProperty("image_url")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String image_url;
    @JsonProperty("success_url")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String success_url;
    @JsonProperty("coordinates")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public LuvStarCoordinate coordinates;
    /**
     * Unlike the fields above, this one is not marked JsonRequired. It stays false when the JSON
     * has no isSelected key.
     */
    @JsonProperty("isSelected")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    private boolean isSelected;

    public LuvStarPhoto() { }

    public LuvStarPhoto(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The copy shares the coordinates object but gets its own copy of the selection flag, so
     * setSelected on one does not change the other.
     */
    @Override
    public LuvStarPhoto clone() {
        try {
            return (LuvStarPhoto)super.clone();
        } catch (CloneNotSupportedException e) {
            Logger.error(e);
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public String toString() {
        return new StringBuffer("{")
                .append("archivement_id='").append(archivement_id).append('\'')
                .append(", mission_id='").append(mission_id).append('\'')
                .append(", created_time='").append(created_time).append('\'')
                .append(", image_url='").append(image_url).append('\'')
                .append(", success_url='").append(success_url).append('\'')
                .append(", coordinates=").append(coordinates)
                .append(", isSelected=").append(isSelected)
                .append('}')
                .toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(archivement_id);
        dest.writeString(mission_id);
        dest.writeString(created_time);
        dest.writeString(image_url);
        dest.writeString(success_url);
        // Written as a nested Parcelable. A null value reads back as null through readParcelable.
        dest.writeParcelable(coordinates, flags);
        // Written last as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte)(isSelected ? 1 : 0));
    }

    /**
     * Reads in the same order as writeToParcel, because Parcel values are positional.
     */
    private void readFromParcel(Parcel src) {
        archivement_id = src.readString();
        mission_id = src.readString();
        created_time = src.readString();
        image_url = src.readString();
        success_url = src.readString();
        coordinates = src.readParcelable(LuvStarCoordinate.class.getClassLoader());
        // Only the byte 1 reads as true. This matches the 0 or 1 that writeToParcel writes; any
        // other byte would read as false.
        isSelected = src.readByte() == (byte)1;
    }

    public static final Creator<LuvStarPhoto> CREATOR = new Creator<LuvStarPhoto>() {
        @Override
        public LuvStarPhoto createFromParcel(Parcel in) {
            return new LuvStarPhoto(in);
        }

        @Override
        public LuvStarPhoto[] newArray(int size) {
            return new LuvStarPhoto[size];
        }
    };
}
