/*
 * Holds a program record made only of strings, which Jackson maps from JSON and which travels
 * between components as a Parcelable. Unknown JSON keys are skipped, and null or empty values are
 * left out when the object is written back to JSON. writeToParcel and readFromParcel handle the
 * strings in the same order, and CREATOR builds instances through the Parcel constructor. clone
 * returns a shallow copy; because Strings are immutable, that copy acts like a full one.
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
 * 러브스타 프로그램 정보
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LuvStarProgram implements Cloneable, Parcelable {

    /**
     * The JSON keys match the field names here, but JsonProperty fixes them, so renaming a field
     * does not change the key.
     */
    @JsonProperty("id")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String id;
    @JsonProperty("name")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String name;
    @JsonProperty("corporator")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String corporator;
    @JsonProperty("section")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String section;

    public LuvStarProgram() { }

    public LuvStarProgram(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public LuvStarProgram clone() {
        try {
            // Every field is a String, so the field-by-field copy from Object.clone leaves nothing
            // shared that can change.
            return (LuvStarProgram)super.clone();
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
                .append(", name='").append(name).append('\'')
                .append(", corporator='").append(corporator).append('\'')
                .append(", section='").append(section).append('\'')
                .append('}')
                .toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns null for it, so a missing field stays
        // null after the trip.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(corporator);
        dest.writeString(section);
    }

    /**
     * The reads follow the write order id, name, corporator, section. Reordering either side would
     * put one value into another field.
     */
    private void readFromParcel(Parcel src) {
        id = src.readString();
        name = src.readString();
        corporator = src.readString();
        section = src.readString();
    }

    public static final Creator<LuvStarProgram> CREATOR = new Creator<LuvStarProgram>() {
        @Override
        public LuvStarProgram createFromParcel(Parcel in) {
            return new LuvStarProgram(in);
        }

        @Override
        public LuvStarProgram[] newArray(int size) {
            return new LuvStarProgram[size];
        }
    };
}
