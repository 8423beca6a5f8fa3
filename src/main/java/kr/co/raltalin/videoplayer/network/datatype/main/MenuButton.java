/*
 * Wraps one optional Badge for a menu entry, bound from the JSON key badge_new and passed between
 * components as a Parcelable. The badge is written as a nested Parcelable, so Badge must itself
 * implement Parcelable. A null badge comes back as null after the round trip.
 */
package kr.co.raltalin.videoplayer.network.datatype.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import logging.Logger;

@JsonIgnoreProperties(ignoreUnknown=true)
public class MenuButton implements Parcelable, Cloneable {
    /**
     * Left out of JSON output when null; an empty badge object is still written.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("badge_new")
    public Badge badge_new;


    public MenuButton() {
    }

    public MenuButton(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Makes a shallow copy: the clone and the original share the same Badge object. A clone
     * failure is logged and null is returned.
     */
    @Override
    public MenuButton clone() {
        MenuButton clone = null;

        try {
            clone = (MenuButton) super.clone();
        } catch (CloneNotSupportedException e) {
            clone = null;

            Logger.log(e);
        }

        return clone;
    }

    /**
     * Passes Badge's class loader so the nested object can be found and built when it is read
     * back.
     */
    private void readFromParcel(Parcel in) {
        badge_new = in.readParcelable(Badge.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return new StringBuffer("MenuButton{badge_new=").append(badge_new).append('}').toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(badge_new, flags);
    }

    public static final Parcelable.Creator<MenuButton> CREATOR = new Parcelable.Creator<MenuButton>() {
        @Override
        public MenuButton createFromParcel(Parcel source) {
            return new MenuButton(source);
        }

        @Override
        public MenuButton[] newArray(int size) {
            return new MenuButton[size];
        }
    };
}
