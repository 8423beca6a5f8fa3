/*
 * Holds a badge's tag, type, visibility, start date and expiry date. Jackson fills it from the
 * annotated JSON keys, and Converter fills it from an org.json JSONObject. Parcel support writes
 * the fields in the order start_date, visible, tag, type, expired_date, with visible packed into
 * one byte, and the Parcel constructor reads them back through readFromParcel in the same order.
 * toString builds a JSON-like string in which null strings become empty.
 */
package kr.co.raltalin.videoplayer.network.datatype.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import logging.Logger;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

import org.json.JSONObject;

/**
 * 뱃지 태그 표기용
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Badge implements Parcelable, Cloneable {
    private static final boolean DEBUG_PRINT_LOG = false;

    /**
     * 뱃지 시작 시간
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("start_date")
    @JsonRequired
    public String start_date;

    /**
     * Because visible is a primitive, NON_NULL never drops it on writing. Converter leaves it
     * false when the key is missing or holds neither a boolean nor the string true or false.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("visible")
    @JsonRequired
    public boolean visible;

    /**
     * 뱃지 tag
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("tag")
    @JsonRequired
    public String tag;

    /**
     * 뱃지 type
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("type")
    @JsonRequired
    public String type;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("expired_date")
    @JsonRequired
    public String expired_date;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("{");
        // Each null string prints as an empty value. For example, a badge with no tag gives
        // "tag":"" rather than "tag":"null".
        sb.append("\"start_date\":\"").append(start_date != null ? start_date : "").append("\",");
        sb.append("\"visible\":").append(visible).append(",");
        sb.append("\"tag\":\"").append(tag != null ? tag : "").append("\",");
        sb.append("\"type\":\"").append(type != null ? type : "").append("\",");
        sb.append("\"expired_date\":\"").append(expired_date != null ? expired_date : "").append("\"}");
        return sb.toString();
    }

    public Badge() {
        super();
    }
    /**
     * Delegates to readFromParcel, which must stay in step with writeToParcel.
     */
    public Badge(Parcel source) {
        readFromParcel(source);
    }

    private void readFromParcel(Parcel in) {
        start_date = in.readString();
        // Any nonzero byte reads as true, and writeToParcel only writes 1 or 0.
        visible = in.readByte() != 0;
        tag = in.readString();
        type = in.readString();
        expired_date = in.readString();
    }

    @Override
    public Badge clone() {
        try {
            return (Badge) super.clone();
        } catch (CloneNotSupportedException e) {
            // The exception is logged and swallowed, so callers receive null and must handle that
            // case.
            Logger.logException(e);
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(start_date);
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeString(tag);
        dest.writeString(type);
        dest.writeString(expired_date);
    }

    public static final Creator<Badge> CREATOR = new Creator<Badge>() {
        @Override
        public Badge createFromParcel(Parcel source) {
            return new Badge(source);
        }

        @Override
        public Badge[] newArray(int size) {
            return new Badge[size];
        }
    };

    /**
     * Maps an org.json JSONObject onto a Badge field by field, without going through Jackson.
     */
    public static class Converter{
        /**
         * Returns null only for a null input; otherwise it always returns a Badge. Each key is
         * read in its own try block, so a failed read leaves only that field at its default (null
         * for the strings, false for visible) and does not stop the other fields. For example,
         * {"type":"new","visible":"yes"} gives type new and visible false, and start_date, tag and
         * expired_date stay null.
         */
        public Badge parseBadgeObject(JSONObject badgeObj) {
            if (badgeObj == null) { return null; }
            Badge badge = new Badge();
            try { badge.type = badgeObj.getString("type"); } catch (Exception ignored) { /*ignored*/ }
            try { badge.expired_date = badgeObj.getString("expired_date"); } catch (Exception ignored) { /*ignored*/ }
            try { badge.start_date = badgeObj.getString("start_date"); } catch (Exception ignored) { /*ignored*/ }
            try { badge.tag = badgeObj.getString("tag"); } catch (Exception ignored) { /*ignored*/ }
            try { badge.visible = badgeObj.getBoolean("visible"); } catch (Exception ignored) { /*ignored*/ }
            return badge;
        }
    }
}
