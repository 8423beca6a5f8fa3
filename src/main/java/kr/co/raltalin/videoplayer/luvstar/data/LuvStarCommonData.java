/*
 * Maps the id and name strings of a JSON object with Jackson, ignoring any other keys, and carries
 * the pair as a Parcelable. writeToParcel writes id before name and readFromParcel reads them in
 * the same order. Swapping either side would swap the two values.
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
public class LuvStarCommonData implements Cloneable, Parcelable {

    public static final Creator<LuvStarCommonData> CREATOR = new Creator<LuvStarCommonData>() {
        @Override
        public LuvStarCommonData createFromParcel(Parcel source) {
            return new LuvStarCommonData(source);
        }

        @Override
        public LuvStarCommonData[] newArray(int size) {
            return new LuvStarCommonData[size];
        }
    };
    /**
     * id and name are both JsonRequired. NON_EMPTY drops either one from output when it is null or
     * empty.
     */
    @JsonProperty("id")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String id;
    @JsonProperty("name")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String name;

    public LuvStarCommonData() {
    }

    public LuvStarCommonData(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public LuvStarCommonData clone() {
        try {
            return (LuvStarCommonData) super.clone();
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
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    private void readFromParcel(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    @Override
    public String toString() {
        // Strings are wrapped in quotes, so a null value prints as 'null'.
        return "{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
