/*
 * Wraps a single ad link string from server JSON, mapped by Jackson with unknown keys ignored, and
 * passes it between Android components as a Parcelable. The Parcel constructor reads back the one
 * string that writeToParcel writes.
 */
package kr.co.raltalin.videoplayer.network.datatype.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MediaAdInfo implements Parcelable, Cloneable {

    @JsonProperty("adlink")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String adlink;


    @Override
    public String toString() {
        // A null link prints as "", giving {"adlink":""}.
        return "{\"adlink\":\"" + (this.adlink == null ? "" : this.adlink) + '\"' + '}';
    }



    public MediaAdInfo() { }

    public MediaAdInfo(Parcel in) {
        this.adlink = in.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.adlink);
    }


    public static final Creator<MediaAdInfo> CREATOR = new Creator<MediaAdInfo>() {
        public MediaAdInfo createFromParcel(Parcel source) {
            return new MediaAdInfo(source);
        }

        public MediaAdInfo[] newArray(int size) {
            return new MediaAdInfo[size];
        }
    };

    @Override
    public MediaAdInfo clone()  {
        try {
            // Copying the single String field is enough. The class implements Cloneable, so the
            // null branch is never reached.
            return (MediaAdInfo) super.clone();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
