/*
 * Maps a JSON object down to its link_url string, ignoring other keys, and carries that one string
 * as a Parcelable.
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
public class LuvStarChannel implements Cloneable, Parcelable {

    public static final Creator<LuvStarChannel> CREATOR = new Creator<LuvStarChannel>() {
        @Override
        public LuvStarChannel createFromParcel(Parcel source) {
            return new LuvStarChannel(source);
        }

        @Override
        public LuvStarChannel[] newArray(int size) {
            return new LuvStarChannel[size];
        }
    };
    /**
     * Marked JsonRequired. With NON_EMPTY, a null or empty link is left out when this object is
     * written back to JSON.
     */
    @JsonProperty("link_url")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String link_url;

    public LuvStarChannel() {
    }

    public LuvStarChannel(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public LuvStarChannel clone() {
        try {
            return (LuvStarChannel) super.clone();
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
        // Stored as one string, so a null link round-trips as null.
        dest.writeString(this.link_url);
    }

    private void readFromParcel(Parcel in) {
        this.link_url = in.readString();
    }

    @Override
    public String toString() {
        return "{" +
                "link_url='" + link_url + '\'' +
                '}';
    }
}
