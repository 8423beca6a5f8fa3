/*
 * Holds one person record that Jackson reads from JSON and that moves between Android components
 * as a Parcelable. Jackson fills the public fields by their JSON keys and skips unknown keys.
 * writeToParcel writes every field in one fixed order. CREATOR calls the Parcel constructor, which
 * reads the fields back in that same order. The nested group and channel objects travel as
 * Parcelables of their own. clone gives a shallow copy, so the copy shares group and channel with
 * the original.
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
 * 러브스타 인물 정보
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LuvStarPerson implements Cloneable, Parcelable {

    /**
     * Each field maps to the key named in its JsonProperty. NON_EMPTY makes Jackson leave null or
     * empty values out when it writes the object back to JSON.
     */
    @JsonProperty("id")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String id;
    @JsonProperty("is_group")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public boolean is_group;
    @JsonProperty("name")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String name;
    @JsonProperty("job")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String job;
    @JsonProperty("image")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String image;
    @JsonProperty("image_666")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String image_666;
    @JsonProperty("home_url")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String home_url;
    @JsonProperty("comments_url")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String comments_url;
    @JsonProperty("group")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public LuvStarCommonData group;         // 그룹 데이터
    @JsonProperty("channel")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public LuvStarChannel channel;          // 채널 정보

    public LuvStarPerson() { }

    /**
     * Rebuilds an instance from a parcel that writeToParcel produced.
     */
    public LuvStarPerson(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public LuvStarPerson clone() {
        try {
            // Object.clone copies field references, so group and channel are shared rather than
            // duplicated. The method returns null, after logging, only if this call throws.
            return (LuvStarPerson)super.clone();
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
    public String toString() {
        return new StringBuffer("{")
                .append("id='").append(id).append('\'')
                .append(", is_group='").append(is_group).append('\'')
                .append(", name='").append(name).append('\'')
                .append(", job='").append(job).append('\'')
                .append(", image='").append(image).append('\'')
                .append(", image_666='").append(image_666).append('\'')
                .append(", home_url='").append(home_url).append('\'')
                .append(", comments_url='").append(comments_url).append('\'')
                .append(", group=").append(group)
                .append(", channel=").append(channel)
                .append('}')
                .toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // The flag goes out as one byte, 1 for true and 0 for false. readFromParcel treats any
        // nonzero byte as true.
        dest.writeByte((byte)(is_group ? 1 : 0));
        dest.writeString(name);
        dest.writeString(job);
        dest.writeString(image);
        dest.writeString(image_666);
        dest.writeString(home_url);
        dest.writeString(comments_url);
        // writeParcelable records the class name before the contents. A null group or channel is
        // written as null and reads back as null.
        dest.writeParcelable(group, flags);
        dest.writeParcelable(channel, flags);
    }

    /**
     * A Parcel holds values by position, not by key, so this must read in exactly the order
     * writeToParcel writes. Swapping two string reads would swap their values without any error.
     */
    private void readFromParcel(Parcel src) {
        id = src.readString();
        is_group = src.readByte() != (byte)0;
        name = src.readString();
        job = src.readString();
        image = src.readString();
        image_666 = src.readString();
        home_url = src.readString();
        comments_url = src.readString();
        // The class loader lets readParcelable find the CREATOR of the nested class named in the
        // parcel.
        group = src.readParcelable(LuvStarCommonData.class.getClassLoader());
        channel = src.readParcelable(LuvStarChannel.class.getClassLoader());
    }

    public static final Creator<LuvStarPerson> CREATOR = new Creator<LuvStarPerson>() {
        @Override
        public LuvStarPerson createFromParcel(Parcel in) {
            return new LuvStarPerson(in);
        }

        @Override
        public LuvStarPerson[] newArray(int size) {
            return new LuvStarPerson[size];
        }
    };
}
