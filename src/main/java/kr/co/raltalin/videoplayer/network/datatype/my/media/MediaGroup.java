/*
 * Groups the MediaList entries of one program under its title and a count, and is itself an
 * element of TypeMyMedia.list. The nested list is parceled with writeTypedList and rebuilt through
 * MediaList.CREATOR, so its order survives the round trip.
 */
package kr.co.raltalin.videoplayer.network.datatype.my.media;

import android.os.Parcel;
import android.os.Parcelable;

import logging.Logger;

import java.util.ArrayList;

public class MediaGroup implements Parcelable, Cloneable {

    public String               programtitle;   // string 프로그램 제목
    /**
     * Set separately from list; nothing here keeps it equal to list.size().
     */
    public long                 count;          // number 리스트 갯수
    public ArrayList<MediaList> list;           // array 리스트

    /* Constructor */
    public MediaGroup() {}

    public MediaGroup(Parcel in) {
        programtitle = in.readString();
        count = in.readLong();
        list = in.createTypedArrayList(MediaList.CREATOR);
    }

    /**
     * Shallow copy: the clone and this object share one ArrayList, so entries added or removed
     * through either are seen by both.
     */
    @Override
    public MediaGroup clone() {
        try {
            return (MediaGroup) super.clone();
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    @Override
    public String toString() {
        return "{" +
                "programtitle='" + programtitle + '\'' +
                ", count=" + count +
                ", list=" + list +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(programtitle);
        dest.writeLong(count);
        dest.writeTypedList(list);
    }

    public static final Creator<MediaGroup> CREATOR = new Creator<MediaGroup>() {
        @Override
        public MediaGroup createFromParcel(Parcel in) {
            return new MediaGroup(in);
        }

        @Override
        public MediaGroup[] newArray(int size) {
            return new MediaGroup[size];
        }
    };
}
