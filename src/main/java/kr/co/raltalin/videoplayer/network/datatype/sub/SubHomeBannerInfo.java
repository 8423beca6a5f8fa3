/*
 * Holds a banner's image URL together with an action type and action URL, which Jackson fills from
 * matching JSON keys while ignoring other keys. The three strings travel through a Parcel in one
 * fixed order, written by writeToParcel and read back by the Parcel constructor; clone returns a
 * field copy and toString a JSON-like rendering.
 */
package kr.co.raltalin.videoplayer.network.datatype.sub;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

@SuppressWarnings("unused")
@JsonIgnoreProperties(ignoreUnknown = true)
public class SubHomeBannerInfo implements Cloneable, Parcelable {

    public static final Creator<SubHomeBannerInfo> CREATOR = new Creator<SubHomeBannerInfo>() {

        @Override
        public SubHomeBannerInfo createFromParcel(Parcel in) {

            return new SubHomeBannerInfo(in);
        }

        @Override
        public SubHomeBannerInfo[] newArray(int size) {

            return new SubHomeBannerInfo[size];
        }
    };
    public @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("image_url") @JsonRequired String image_url = null;
    public @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("action_type") @JsonRequired String action_type = null;
    public @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("action_url") @JsonRequired String action_url = null;

    public SubHomeBannerInfo() {
    }

    public SubHomeBannerInfo(Parcel in) {

        readFromParcel(in);
    }

    /**
     * Reads image_url, action_type and action_url in the order they were written; a change to the
     * order in one method must be made in the other.
     */
    private void readFromParcel(Parcel in) {

        image_url = in.readString();
        action_type = in.readString();
        action_url = in.readString();
    }

    @Override
    public SubHomeBannerInfo clone() {

        SubHomeBannerInfo obj = null;
        try {
            obj = (SubHomeBannerInfo) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return obj;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(image_url);
        dest.writeString(action_type);
        dest.writeString(action_url);
    }

    @Override
    public String toString() {

        // Unlike the sibling classes, null fields are not replaced, so an unset image_url prints
        // as "image_url":"null" inside the quotes.
        return "{\"image_url\":\"" + image_url + "\", " + "\"action_type\":\""
                + action_type + "\", " + "\"action_url\":\""
                + action_url + "\"}";
    }
}
