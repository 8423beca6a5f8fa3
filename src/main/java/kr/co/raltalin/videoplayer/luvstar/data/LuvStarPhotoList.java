/*
 * Wraps a count and a list of photos and carries them through a Parcel. writeToParcel writes the
 * count first and then the typed list. readFromParcel reads them back in that order and rebuilds
 * each photo through LuvStarPhoto.CREATOR. The count is stored as given, not taken from the list
 * size.
 */
package kr.co.raltalin.videoplayer.luvstar.data;

import android.os.Parcel;
import android.os.Parcelable;

import logging.Logger;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

/**
 * 러브스타 사진 리스트
 */
public class LuvStarPhotoList implements Cloneable, Parcelable {

    @JsonRequired
    public int count;
    @JsonRequired
    public ArrayList<LuvStarPhoto> photos;

    public LuvStarPhotoList() { }

    public LuvStarPhotoList(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public LuvStarPhotoList clone() {
        try {
            // This is a shallow copy, so both objects share the same photos list. Adding or
            // removing items through one shows in the other.
            return (LuvStarPhotoList)super.clone();
        } catch (CloneNotSupportedException e) {
            Logger.error(e);
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return new StringBuffer("{")
                .append("count=").append(count).append(", ")
                .append("photos=").append(photos)
                .append('}')
                .toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        // writeTypedList writes the size and then each photo. A null list is written as size -1
        // and reads back as null, not as an empty list.
        dest.writeTypedList(photos);
    }

    private void readFromParcel(Parcel src) {
        count = src.readInt();
        photos = src.createTypedArrayList(LuvStarPhoto.CREATOR);
    }

    public static final Creator<LuvStarPhotoList> CREATOR = new Creator<LuvStarPhotoList>() {
        @Override
        public LuvStarPhotoList createFromParcel(Parcel in) {
            return new LuvStarPhotoList(in);
        }

        @Override
        public LuvStarPhotoList[] newArray(int size) {
            return new LuvStarPhotoList[size];
        }
    };
}
