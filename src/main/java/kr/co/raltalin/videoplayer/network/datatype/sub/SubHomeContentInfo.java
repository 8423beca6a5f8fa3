/*
 * Groups a type, a tab position and a list of sub tabs that Jackson reads from JSON with unknown
 * keys ignored. Parcelling writes the two strings and then the list through writeTypedList, and
 * the Parcel constructor reads the list back with SubHomeSubTabInfo.CREATOR, so that class's own
 * reader rebuilds each element. clone copies the list reference, so a clone and its source share
 * one list.
 */
package kr.co.raltalin.videoplayer.network.datatype.sub;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

@SuppressWarnings("unused")
@JsonIgnoreProperties(ignoreUnknown = true)
public class SubHomeContentInfo implements Cloneable, Parcelable {

    public static final Creator<SubHomeContentInfo> CREATOR = new Creator<SubHomeContentInfo>() {

        @Override
        public SubHomeContentInfo createFromParcel(Parcel in) {

            return new SubHomeContentInfo(in);
        }

        @Override
        public SubHomeContentInfo[] newArray(int size) {

            return new SubHomeContentInfo[size];
        }
    };
    public @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("type") @JsonRequired String type = null;
    public @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("tabposition") @JsonRequired String tabposition = null;
    /**
     * Stays null until Jackson or the Parcel fills it; tabposition above is kept as a string, not
     * a number.
     */
    public @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("sub_tabs") @JsonRequired ArrayList<SubHomeSubTabInfo> sub_tabs = null;

    public SubHomeContentInfo() {
    }

    public SubHomeContentInfo(Parcel in) {

        readFromParcel(in);
    }

    private void readFromParcel(Parcel in) {

        type = in.readString();
        tabposition = in.readString();
        // Returns null when writeTypedList wrote a null list, and otherwise a new ArrayList with
        // one element per entry written, e.g. two sub tabs give a list of size 2.
        sub_tabs = in.createTypedArrayList(SubHomeSubTabInfo.CREATOR);
    }

    @Override
    public SubHomeContentInfo clone() {

        SubHomeContentInfo obj = null;
        try {
            obj = (SubHomeContentInfo) super.clone();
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

        dest.writeString(type);
        dest.writeString(tabposition);
        dest.writeTypedList(sub_tabs);
    }

    @Override
    public String toString() {

        // The list prints through ArrayList.toString, e.g. [a, b] from each element's toString; a
        // null list prints nothing after its colon.
        return "{\"type\":\"" + ((type == null) ? "" : type) + "\", " +
                "\"tabposition\":\"" + ((tabposition == null) ? "" : tabposition) + "\", " +
                "\"sub_tabs\":" + ((sub_tabs == null) ? "" : sub_tabs) + "}";
    }
}
