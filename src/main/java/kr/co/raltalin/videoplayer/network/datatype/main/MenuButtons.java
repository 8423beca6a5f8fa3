/*
 * Groups two optional menu buttons, notice and coupon, each a MenuButton that carries its own
 * badge. Jackson binds both from JSON and skips unknown keys. A null button is left out of JSON
 * output. Over a Parcel both are written as nested Parcelables, notice first and then coupon. Each
 * is restored with MenuButton's CREATOR, so either one may come back as null.
 */
package kr.co.raltalin.videoplayer.network.datatype.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import logging.Logger;

@JsonIgnoreProperties(ignoreUnknown=true)
public class MenuButtons implements Parcelable, Cloneable {
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("notice")
    public MenuButton notice;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("coupon")
    public MenuButton coupon;


    public MenuButtons() {
    }

    public MenuButtons(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Makes a shallow copy: the clone points at the same notice and coupon objects. Call clone on
     * those buttons as well if they must be independent. A failure is logged and null is returned.
     */
    @Override
    public MenuButtons clone() {
        MenuButtons clone = null;

        try {
            clone = (MenuButtons) super.clone();
        } catch (CloneNotSupportedException e) {
            clone = null;

            Logger.log(e);
        }

        return clone;
    }

    /**
     * Notice is read before coupon to match writeToParcel; swapping either side swaps the two
     * buttons on restore.
     */
    private void readFromParcel(Parcel in) {
        notice = in.readParcelable(MenuButton.class.getClassLoader());
        coupon = in.readParcelable(MenuButton.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Relies on MenuButton.toString for nesting, giving for example
     * MenuButtons{notice=MenuButton{badge_new=null}, coupon=null} when coupon is absent.
     */
    @Override
    public String toString() {
        return new StringBuffer("MenuButtons{notice=").append(notice).append(", coupon=").append(coupon).append('}')
                .toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(notice, flags);
        dest.writeParcelable(coupon, flags);
    }

    public static final Parcelable.Creator<MenuButtons> CREATOR = new Parcelable.Creator<MenuButtons>() {
        @Override
        public MenuButtons createFromParcel(Parcel source) {
            return new MenuButtons(source);
        }

        @Override
        public MenuButtons[] newArray(int size) {
            return new MenuButtons[size];
        }
    };
}
