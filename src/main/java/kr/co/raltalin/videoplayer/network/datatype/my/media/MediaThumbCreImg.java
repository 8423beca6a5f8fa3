/*
 * Holds three strings, a path, a file name and a creation time for an image, and carries them
 * through Parcel; the class is marked deprecated.
 */
package kr.co.raltalin.videoplayer.network.datatype.my.media;

import android.os.Parcel;
import android.os.Parcelable;

import logging.Logger;

@Deprecated
public class MediaThumbCreImg implements Parcelable, Cloneable {

                                        // 참고 타입(javascript타입)
    public String   vodpath;            // string
    public String   imgfilename;        // string
    public String   imgcretime;         // string

    public MediaThumbCreImg() {}

    /**
     * Reads vodpath, imgfilename, imgcretime in exactly the order writeToParcel writes them.
     */
    public MediaThumbCreImg(Parcel in) {
        vodpath = in.readString();
        imgfilename = in.readString();
        imgcretime = in.readString();
    }

    /**
     * Strings only, so the shallow copy is independent of this object; if cloning fails, the
     * exception is logged and null is returned.
     */
    @Override
    public MediaThumbCreImg clone() {
        try {
            return (MediaThumbCreImg) super.clone();
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    @Override
    public String toString() {
        return "{" +
                "vodpath='" + vodpath + '\'' +
                ", imgfilename='" + imgfilename + '\'' +
                ", imgcretime='" + imgcretime + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Changing this order needs the same change in the Parcel constructor, or the three strings
     * arrive in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vodpath);
        dest.writeString(imgfilename);
        dest.writeString(imgcretime);
    }

    public static final Creator<MediaThumbCreImg> CREATOR = new Creator<MediaThumbCreImg>() {
        @Override
        public MediaThumbCreImg createFromParcel(Parcel in) {
            return new MediaThumbCreImg(in);
        }

        @Override
        public MediaThumbCreImg[] newArray(int size) {
            return new MediaThumbCreImg[size];
        }
    };
}
