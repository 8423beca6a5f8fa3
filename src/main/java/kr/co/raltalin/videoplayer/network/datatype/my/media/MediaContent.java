/*
 * Holds one content record of a media entry as public fields, two longs and three strings, and
 * moves it between components through Parcel. The Parcel constructor must read the fields in the
 * same order writeToParcel writes them.
 */
package kr.co.raltalin.videoplayer.network.datatype.my.media;

import android.os.Parcel;
import android.os.Parcelable;

import logging.Logger;

public class MediaContent implements Parcelable, Cloneable {

                                    // javascript 타입
    public long     cornerid;       // number
    public String   id;             // string
    public String   title;          // string
    public long     number;         // number
    public String   division;       // string

    /* Constructor */
    public MediaContent() {}

    /**
     * Order is cornerid, id, title, number, division, matching writeToParcel; the numeric fields
     * travel as long.
     */
    public MediaContent(Parcel in) {
        cornerid = in.readLong();
        id = in.readString();
        title = in.readString();
        number = in.readLong();
        division = in.readString();
    }


    /**
     * Every field is a String or a primitive, so the shallow Object.clone result is fully
     * independent of this object; if cloning fails, the exception is logged and null is returned.
     */
    @Override
    public MediaContent clone() {
        try {
            return (MediaContent) super.clone();
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    @Override
    public String toString() {
        return "{" +
                "cornerid=" + cornerid +
                ", id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", number=" + number +
                ", division='" + division + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(cornerid);
        dest.writeString(id);
        dest.writeString(title);
        dest.writeLong(number);
        dest.writeString(division);
    }

    public static final Creator<MediaContent> CREATOR = new Creator<MediaContent>() {
        @Override
        public MediaContent createFromParcel(Parcel in) {
            return new MediaContent(in);
        }

        @Override
        public MediaContent[] newArray(int size) {
            return new MediaContent[size];
        }
    };
}
