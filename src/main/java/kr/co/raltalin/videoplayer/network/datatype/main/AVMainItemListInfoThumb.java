/*
 * Holds large and medium thumbnail strings and moves them across a Parcel in that order, with
 * CREATOR rebuilding instances through the Parcel constructor. clone returns a field copy that
 * shares the same immutable strings.
 */
package kr.co.raltalin.videoplayer.network.datatype.main;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public class AVMainItemListInfoThumb implements Parcelable, Cloneable {
    public String large;
    public String medium;

    @Override
    public String toString() {
        return new StringBuilder()
                .append("{large='").append(large)
                .append("', medium='").append(medium)
                .append("'}").toString();
    }

    public AVMainItemListInfoThumb() {
    }

    /**
     * Reads large before medium to match writeToParcel; swapping either side swaps the two values.
     */
    public AVMainItemListInfoThumb(Parcel in) {
        large = in.readString();
        medium = in.readString();
    }

    public static final Creator<AVMainItemListInfoThumb> CREATOR = new Creator<AVMainItemListInfoThumb>() {
        @Override
        public AVMainItemListInfoThumb createFromParcel(Parcel in) {
            return new AVMainItemListInfoThumb(in);
        }

        @Override
        public AVMainItemListInfoThumb[] newArray(int size) {
            return new AVMainItemListInfoThumb[size];
        }
    };

    @Override
    public AVMainItemListInfoThumb clone() {
        AVMainItemListInfoThumb item = null;
        try {
            item = (AVMainItemListInfoThumb) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return item;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(large);
        parcel.writeString(medium);
    }
}
