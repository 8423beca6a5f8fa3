/*
 * Holds four sizes of one thumbnail as strings, large, medium, small and origin, and carries them
 * through Parcel in that order. MediaList keeps one per entry, and MediaListWrapper.copyData
 * copies it with clone().
 */
package kr.co.raltalin.videoplayer.network.datatype.my.media;

import android.os.Parcel;
import android.os.Parcelable;

import logging.Logger;

public class MediaThumb implements Parcelable, Cloneable {

                        // 참고 타입(javascript타입)
    public String   large;      // string 이미지 url
    public String   medium;     // string 이미지 url
    public String   small;      // string 이미지 url
    public String   origin;     // string 이미지 url

    public MediaThumb() {}

    /**
     * Reads the four strings in the same order writeToParcel writes them; reordering either side
     * would put each size into the wrong field.
     */
    public MediaThumb(Parcel in) {
        large = in.readString();
        medium = in.readString();
        small = in.readString();
        origin = in.readString();
    }

    /**
     * Only Strings are held, so the shallow copy is independent of this object; if cloning fails,
     * the exception is logged and null is returned.
     */
    @Override
    public MediaThumb clone() {
        try {
            return (MediaThumb) super.clone();
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    @Override
    public String toString() {
        return "{" +
                "large='" + large + '\'' +
                ", medium='" + medium + '\'' +
                ", small='" + small + '\'' +
                ", origin='" + origin + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(large);
        dest.writeString(medium);
        dest.writeString(small);
        dest.writeString(origin);
    }

    public static final Creator<MediaThumb> CREATOR = new Creator<MediaThumb>() {
        @Override
        public MediaThumb createFromParcel(Parcel in) {
            return new MediaThumb(in);
        }

        @Override
        public MediaThumb[] newArray(int size) {
            return new MediaThumb[size];
        }
    };
}
