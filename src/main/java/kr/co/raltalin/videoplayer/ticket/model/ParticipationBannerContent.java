/*
 * Banner description made of an image URL with its width and height as strings, plus an action
 * type and an action URL. It can be copied with clone and passed across Android Parcels.
 * writeToParcel and the Parcel constructor share the order image_url, action_type, action_url,
 * image_width, image_height. toString prints the fields in alphabetical order as JSON-style text,
 * so printed order says nothing about Parcel order.
 */
package kr.co.raltalin.videoplayer.ticket.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ParticipationBannerContent implements Parcelable, Cloneable {

    public String image_url;
    public String action_type;
    public String action_url;
    public String image_width;
    public String image_height;

    public ParticipationBannerContent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "{"
                + "\"action_type\":\"" + action_type
                + "\", \"action_url\":\"" + action_url
                + "\", \"image_height\":\"" + image_height
                + "\", \"image_url\":\"" + image_url
                + "\", \"image_width\":\"" + image_width
                + "\"}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.image_url);
        dest.writeString(this.action_type);
        dest.writeString(this.action_url);
        dest.writeString(this.image_width);
        dest.writeString(this.image_height);
    }

    public ParticipationBannerContent(Parcel in) {
        this.image_url = in.readString();
        this.action_type = in.readString();
        this.action_url = in.readString();
        this.image_width = in.readString();
        this.image_height = in.readString();
    }

    public static final Creator<ParticipationBannerContent> CREATOR = new Creator<ParticipationBannerContent>() {
        @Override
        public ParticipationBannerContent createFromParcel(Parcel source) {
            return new ParticipationBannerContent(source);
        }

        @Override
        public ParticipationBannerContent[] newArray(int size) {
            return new ParticipationBannerContent[size];
        }
    };

    @Override
    public ParticipationBannerContent clone() {
        try {
            return (ParticipationBannerContent) super.clone();
        } catch (Exception e) {
            return null;
        }
    }
}
