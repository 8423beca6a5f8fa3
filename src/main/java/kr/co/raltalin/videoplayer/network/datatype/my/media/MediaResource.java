/*
 * Carries a single resource attribute as a string and moves it through Parcel;
 * MediaListWrapper.copyData duplicates it with clone().
 */
package kr.co.raltalin.videoplayer.network.datatype.my.media;

import android.os.Parcel;
import android.os.Parcelable;

import logging.Logger;

public class MediaResource implements Parcelable, Cloneable {

                                        // 참고 타입(javascript타입)
    public String   mp3sizeMB;          // string

    /* Constructor */
    public MediaResource() {}

    public MediaResource(Parcel in) {
        mp3sizeMB = in.readString();
    }

    /**
     * With only one String field, the shallow copy is fully independent of this object; if cloning
     * fails, the exception is logged and null is returned.
     */
    @Override
    public MediaResource clone() {
        try {
            return (MediaResource) super.clone();
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    @Override
    public String toString() {
        return "{" +
                "mp3sizeMB='" + mp3sizeMB + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mp3sizeMB);
    }

    public static final Creator<MediaResource> CREATOR = new Creator<MediaResource>() {
        @Override
        public MediaResource createFromParcel(Parcel in) {
            return new MediaResource(in);
        }

        @Override
        public MediaResource[] newArray(int size) {
            return new MediaResource[size];
        }
    };
}
