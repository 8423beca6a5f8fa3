/*
 * A Jackson-mapped program with an id and a name; unknown JSON fields are ignored, and the two
 * strings are parcelled in a fixed order.
 */
package kr.co.raltalin.videoplayer.network.datatype.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A program as the server names it: its id and name. Subclasses parcel their own fields after
 * these two.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseProgram implements Parcelable {

    public String id;
    public String name;

    @Override
    public String toString() {
        // Returns only the field pairs, with no braces or class name, for example id='7',
        // name='News'.
        return "id='" + id + '\'' +
                ", name='" + name + '\'';
    }

    public BaseProgram() {
    }

    /**
     * Reads id and then name, matching writeToParcel. A subclass that reads its own fields must
     * call this first so the parcel position lines up.
     */
    public BaseProgram(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<BaseProgram> CREATOR = new Parcelable.Creator<BaseProgram>() {
        public BaseProgram createFromParcel(Parcel source) {
            return new BaseProgram(source);
        }
        public BaseProgram[] newArray(int size) {
            return new BaseProgram[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
    }
}
