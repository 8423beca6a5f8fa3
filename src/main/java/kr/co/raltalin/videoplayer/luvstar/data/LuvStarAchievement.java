/*
 * Maps one achievement from a JSON response with Jackson, ignoring unknown keys, and passes it
 * between components as a Parcelable. success, success_count, success_url and the nested photo are
 * marked JsonRequired; viewed is not. Booleans travel through the parcel as single bytes, and the
 * read order must match the write order.
 */
package kr.co.raltalin.videoplayer.luvstar.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import logging.Logger;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LuvStarAchievement implements Cloneable, Parcelable {

    public static final Creator<LuvStarAchievement> CREATOR = new Creator<LuvStarAchievement>() {
        @Override
        public LuvStarAchievement createFromParcel(Parcel source) {
            return new LuvStarAchievement(source);
        }

        @Override
        public LuvStarAchievement[] newArray(int size) {
            return new LuvStarAchievement[size];
        }
    };
    /**
     * NON_EMPTY only affects writing JSON; on reading, a missing key leaves the field at its Java
     * default.
     */
    @JsonProperty("success")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public boolean success;
    @JsonProperty("success_count")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public int success_count;
    @JsonProperty("success_url")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String success_url;
    @JsonProperty("photo")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public LuvStarPhoto photo;
    /**
     * Has no JsonRequired marker, unlike the fields above it.
     */
    @JsonProperty("viewed")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public boolean viewed;

    public LuvStarAchievement() {
    }

    public LuvStarAchievement(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public LuvStarAchievement clone() {
        try {
            return (LuvStarAchievement) super.clone();
        } catch (CloneNotSupportedException e) {
            Logger.log(e);
        }

        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // success is written as 1 or 0; readFromParcel treats any non-zero byte as true.
        dest.writeByte(success ? (byte) 1 : 0);
        dest.writeInt(success_count);
        dest.writeString(success_url);
        dest.writeParcelable(photo, flags);
        dest.writeByte((byte) (viewed ? 1 : 0));
    }

    private void readFromParcel(Parcel in) {
        success = in.readByte() != 0;
        success_count = in.readInt();
        success_url = in.readString();
        // The nested photo needs LuvStarPhoto's class loader to be rebuilt; a null photo reads
        // back as null.
        photo = in.readParcelable(LuvStarPhoto.class.getClassLoader());
        viewed = in.readByte() != 0;
    }

    @Override
    public String toString() {
        return "{" + "success=" + success +
                ", success_count=" + success_count +
                ", success_url='" + success_url + '\'' +
                ", photo=" + photo +
                ", viewed=" + viewed +
                '}';
    }
}
