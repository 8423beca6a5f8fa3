/*
 * Top of the media tree: a list of MediaGroup, each holding MediaList entries, stored as
 * ItemInfo's payload. Parceling writes the whole tree through writeTypedList, with each group
 * rebuilding its own entries through their CREATORs.
 */
package kr.co.raltalin.videoplayer.network.datatype.my.media;

import android.os.Parcel;
import android.os.Parcelable;

import logging.Logger;

import java.util.ArrayList;

public class TypeMyMedia implements Parcelable, Cloneable {

    public ArrayList<MediaGroup> list;  // MediaList를 가지는 그룹 리스트

    /* Constructor */
    public TypeMyMedia() {}

    public TypeMyMedia(Parcel in) {
        list = in.createTypedArrayList(MediaGroup.CREATOR);
    }

    /**
     * Shallow copy: the clone shares the same group list, and so the same groups, with this
     * object.
     */
    @Override
    public TypeMyMedia clone() {
        try {
            return (TypeMyMedia) super.clone();
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    @Override
    public String toString() {
        // Appending list calls each group's toString, which in turn prints every entry, so the
        // output grows with the whole tree.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("{").
                append("list=").append(list).append('}');

        return stringBuffer.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }

    public static final Creator<TypeMyMedia> CREATOR = new Creator<TypeMyMedia>() {
        @Override
        public TypeMyMedia createFromParcel(Parcel in) {
            return new TypeMyMedia(in);
        }

        @Override
        public TypeMyMedia[] newArray(int size) {
            return new TypeMyMedia[size];
        }
    };
}
