/*
 * Carries the intro notice as three plain strings: the availability flag, the text and the button
 * action. Jackson reads them from the answer and ignores unknown keys. As a Parcelable it writes
 * the strings in field order, and the parcel constructor reads them back in that same order.
 */
package kr.co.raltalin.videoplayer.network.datatype.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The intro notice: shown when available is "true" or "yes", with its text and button action.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Notice implements Parcelable {

    /**
     * Kept as the raw string the server sent; no parsing into a boolean happens in this class.
     */
    public String available;
    public String description;
    public String button_action;

    public Notice() {
    }

    /**
     * Must read in the order writeToParcel writes: available, description, then button_action.
     * Reordering either side shifts every value into the wrong field.
     */
    public Notice(Parcel in) {
        this.available = in.readString();
        this.description = in.readString();
        this.button_action = in.readString();
    }

    public static final Parcelable.Creator<Notice> CREATOR = new Parcelable.Creator<Notice>() {
        public Notice createFromParcel(Parcel source) {
            return new Notice(source);
        }
        public Notice[] newArray(int size) {
            return new Notice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.available);
        dest.writeString(this.description);
        dest.writeString(this.button_action);
    }

    /**
     * Builds debug text only. A null field prints as the word null inside the quotes.
     */
    @Override
    public String toString() {
        return "{available='" + available + '\'' +
                ", description='" + description + '\'' +
                ", button_action='" + button_action + '\'' + '}';
    }
}
