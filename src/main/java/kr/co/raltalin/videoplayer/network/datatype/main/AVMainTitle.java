/*
 * Describes title text with an optional color and a bold flag, and passes them through Parcel.
 * Text and color travel as strings and bold as an int, in the order text, color, bold, which the
 * Parcel constructor must mirror.
 */
package kr.co.raltalin.videoplayer.network.datatype.main;

import android.os.Parcel;
import android.os.Parcelable;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

public class AVMainTitle implements Parcelable, Cloneable {
    @JsonRequired public String text;
    public String color;
    /**
     * Stays false when a title is built with the no-argument constructor and nothing sets the
     * flag.
     */
    public boolean bold;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("{");
        // bold is printed unquoted as a JSON boolean and the strings are quoted. For example, text
        // Hi with a null color prints {"bold":true, "color":"null", "text":"Hi"}.
        sb.append("\"bold\":").append(bold).append(", ");
        sb.append("\"color\":\"").append(color).append("\", ");
        sb.append("\"text\":\"").append(text).append("\"");
        sb.append("}");
        return sb.toString();
    }

    public AVMainTitle() {
        super();
    }

    public AVMainTitle(Parcel in) {
        text = in.readString();
        color = in.readString();
        // Only 1 reads as true. writeToParcel writes only 1 or 0, so any other int from a
        // different writer reads as false.
        bold = in.readInt() == 1;
    }

    @Override
    public AVMainTitle clone() {
        try {
            return (AVMainTitle) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(color);
        dest.writeInt(bold ? 1 : 0);
    }

    public static final Creator<AVMainTitle> CREATOR = new Creator<AVMainTitle>() {
        @Override
        public AVMainTitle createFromParcel(Parcel in) {
            return new AVMainTitle(in);
        }

        @Override
        public AVMainTitle[] newArray(int size) {
            return new AVMainTitle[size];
        }
    };
}
