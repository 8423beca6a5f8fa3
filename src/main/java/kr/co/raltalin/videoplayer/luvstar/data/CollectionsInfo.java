/*
 * Holds what one collections screen shows: a type with its index, a title, and mission lists or a
 * photo list. It travels between components as a Parcelable. The no-argument constructor starts at
 * NONE with index -1. writeToParcel and readFromParcel must keep the same field order, since a
 * parcel stores values by position only.
 */
package kr.co.raltalin.videoplayer.luvstar.data;

import android.os.Parcel;
import android.os.Parcelable;

import logging.Logger;

public class CollectionsInfo implements Cloneable, Parcelable {

    public static final Creator<CollectionsInfo> CREATOR = new Creator<CollectionsInfo>() {
        @Override
        public CollectionsInfo createFromParcel(Parcel source) {
            return new CollectionsInfo(source);
        }

        @Override
        public CollectionsInfo[] newArray(int size) {
            return new CollectionsInfo[size];
        }
    };
    /**
     * Matches type.getIndex() when set by the constructor or by CollectionsInfoProvider, but it is
     * a public field that can change on its own.
     */
    public int index;
    public String title;
    public LuvStarMissionList completedData;
    public LuvStarMissionList allData;
    public LuvStarPhotoList photoData;
    public CollectionType type;

    public CollectionsInfo() {
        type = CollectionType.NONE;
        index = type.getIndex();
    }

    public CollectionsInfo(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public CollectionsInfo clone() {
        try {
            return (CollectionsInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            Logger.log(e);
        }

        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeString(title);
        dest.writeParcelable(completedData, flags);
        dest.writeParcelable(allData, flags);
        dest.writeParcelable(photoData, flags);
        // type is written as a Serializable enum and cast back on read; a null type reads back as
        // null.
        dest.writeSerializable(type);
    }

    private void readFromParcel(Parcel in) {
        index = in.readInt();
        title = in.readString();
        completedData = in.readParcelable(LuvStarMissionList.class.getClassLoader());
        allData = in.readParcelable(LuvStarMissionList.class.getClassLoader());
        photoData = in.readParcelable(LuvStarPhotoList.class.getClassLoader());
        type = (CollectionType) in.readSerializable();
    }

    @Override
    public String toString() {
        return "{" + "type=" + type +
                ", index=" + index +
                ", title='" + title + '\'' +
                ", completedData=" + completedData +
                ", allData=" + allData +
                ", photoData=" + photoData +
                '}';
    }

    /**
     * Each type carries a fixed index: NONE is -1, MISSIONS is 0 and PHOTO_ALBUM is 1.
     */
    public enum CollectionType {
        NONE(-1),
        MISSIONS(0),
        PHOTO_ALBUM(1);

        private int index;

        CollectionType(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }
}
