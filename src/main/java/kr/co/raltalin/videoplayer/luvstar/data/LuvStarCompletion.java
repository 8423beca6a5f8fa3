/*
 * Maps a completion popup's image URL and link URL from JSON, ignoring unknown keys. It carries
 * both strings as a Parcelable in a fixed order: image first, then link. Its Creator uses the
 * fully qualified Parcelable.Creator name, the same type the sibling classes refer to as Creator.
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
public class LuvStarCompletion implements Cloneable, Parcelable {

    public static final Parcelable.Creator<LuvStarCompletion> CREATOR = new Parcelable.Creator<LuvStarCompletion>() {
        @Override
        public LuvStarCompletion createFromParcel(Parcel source) {
            return new LuvStarCompletion(source);
        }

        @Override
        public LuvStarCompletion[] newArray(int size) {
            return new LuvStarCompletion[size];
        }
    };
    /**
     * Both popup fields are JsonRequired. NON_EMPTY leaves a null or empty value out when writing
     * JSON.
     */
    @JsonProperty("popup_image_url")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String popup_image_url;
    @JsonProperty("popup_link_url")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String popup_link_url;

    public LuvStarCompletion() {
    }

    public LuvStarCompletion(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public LuvStarCompletion clone() {
        try {
            return (LuvStarCompletion) super.clone();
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
        dest.writeString(this.popup_image_url);
        // This order must match readFromParcel, since a Parcel carries no field names.
        dest.writeString(this.popup_link_url);
    }

    private void readFromParcel(Parcel in) {
        this.popup_image_url = in.readString();
        this.popup_link_url = in.readString();
    }

    @Override
    public String toString() {
        // Each URL is printed inside quotes, and a null one appears as 'null'.
        return "{" +
                "popup_image_url='" + popup_image_url + '\'' +
                ", popup_link_url='" + popup_link_url + '\'' +
                '}';
    }
}
