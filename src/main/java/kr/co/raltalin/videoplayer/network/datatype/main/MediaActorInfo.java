/*
 * Holds an actor's id and name from server JSON, mapped by Jackson with unknown keys ignored, and
 * carries them between Android components as a Parcelable. writeToParcel and readFromParcel move
 * the two strings in the same order, and clone returns a field-by-field copy.
 */
package kr.co.raltalin.videoplayer.network.datatype.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MediaActorInfo implements Cloneable, Parcelable {

    @JsonProperty("actorid")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String actorid;

    @JsonProperty("actorname")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonRequired
    public String actorname;

    @Override
    public String toString() {
        // Null fields print as "". For example, actorid "7" and actorname null give
        // {"actorid":"7", "actorname":""}.
        return "{"
                + "\"actorid\":\"" + (this.actorid == null ? "" : this.actorid) + '\"'
                + ", \"actorname\":\"" + (this.actorname == null ? "" : this.actorname) + '\"'
                + '}';
    }



    public MediaActorInfo() {
    }

    public MediaActorInfo(Parcel in) {
        this.readFromParcel(in);
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.actorid);
        dest.writeString(this.actorname);
    }


    /**
     * Reads actorid and then actorname, the order writeToParcel writes them; swapping either side
     * would swap the two values.
     */
    private void readFromParcel(Parcel in) {
        this.actorid = in.readString();
        this.actorname = in.readString();
    }


    public static final Creator<MediaActorInfo> CREATOR = new Creator<MediaActorInfo>() {
        public MediaActorInfo createFromParcel(Parcel source) {
            return new MediaActorInfo(source);
        }

        public MediaActorInfo[] newArray(int size) {
            return new MediaActorInfo[size];
        }
    };

    @Override
    public MediaActorInfo clone()  {
        try {
            // A shallow copy is complete here because both fields are immutable Strings. The null
            // return is never reached, since the class implements Cloneable.
            return (MediaActorInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
