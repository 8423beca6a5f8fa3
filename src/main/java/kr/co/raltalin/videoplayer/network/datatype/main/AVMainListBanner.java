/*
 * Holds one banner entry for a main list as five strings: an image URL, its width and height, an
 * action type and an action URL. The object moves between Android components through Parcel, so
 * the Parcel constructor must read the strings in the same order that writeToParcel writes them.
 * clone gives a field-by-field copy, and toString prints a JSON-like form.
 */
package kr.co.raltalin.videoplayer.network.datatype.main;

import android.os.Parcel;
import android.os.Parcelable;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

public class AVMainListBanner implements Parcelable, Cloneable {
    public String image_url;
    @JsonRequired public String action_type;
    public String action_url;
    @JsonRequired public String image_width;
    @JsonRequired public String image_height;

    @Override
    public String toString() {
        // Keys are printed in alphabetical order, not field order. A null field prints as the text
        // null inside quotes, so "image_url":"null" cannot be told apart from a real value null.
        final StringBuilder sb = new StringBuilder("{");
        sb.append("\"action_type\":\"").append(action_type).append("\", ");
        sb.append("\"action_url\":\"").append(action_url).append("\", ");
        sb.append("\"image_height\":\"").append(image_height).append("\", ");
        sb.append("\"image_url\":\"").append(image_url).append("\", ");
        sb.append("\"image_width\":\"").append(image_width).append("\"");
        sb.append("}");
        return sb.toString();
    }

    public AVMainListBanner() {
        super();
    }

    /**
     * Reads image_url, action_type, action_url, image_width and image_height in that order.
     * Changing this order without also changing writeToParcel would shift each value into the
     * wrong field.
     */
    public AVMainListBanner(Parcel in) {
        image_url = in.readString();
        action_type = in.readString();
        action_url = in.readString();
        image_width = in.readString();
        image_height = in.readString();
    }

    @Override
    public AVMainListBanner clone() {
        try {
            // Object.clone copies each field reference, and since every field is a String the copy
            // shares the same string instances.
            return (AVMainListBanner) super.clone();
        } catch (Exception e) {
            return null;
        }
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
        dest.writeString(image_width);
        dest.writeString(image_height);
    }

    public static final Creator<AVMainListBanner> CREATOR = new Creator<AVMainListBanner>() {
        @Override
        public AVMainListBanner createFromParcel(Parcel in) {
            return new AVMainListBanner(in);
        }

        @Override
        public AVMainListBanner[] newArray(int size) {
            return new AVMainListBanner[size];
        }
    };
}
