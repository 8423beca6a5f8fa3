/*
 * Holds a stage record and carries it through a Parcel. The record has an id, a nested program, an
 * image URL, a list of region strings and a list of LuvStarRegion objects. The Parcel constructor
 * reads the fields in the same order writeToParcel writes them: id, program, imageUrl, regions,
 * then regionsList. toString prints only id, program and imageUrl. clone is shallow, so the copy
 * shares program and both lists.
 */
package kr.co.raltalin.videoplayer.luvstar.data;

import android.os.Parcel;
import android.os.Parcelable;

import logging.Logger;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

/**
 * 러브스타 스테이지 정보
 */
public class LuvStarStage implements Cloneable, Parcelable {

    @JsonRequired
    public String id;
    @JsonRequired
    public LuvStarProgram program;
    @JsonRequired
    public String imageUrl;
    @JsonRequired
    public ArrayList<LuvStarRegion> regionsList;
    @JsonRequired
    public ArrayList<String> regions;

    public LuvStarStage() { }

    public LuvStarStage(Parcel in) {
        id = in.readString();
        // The class loader lets readParcelable find LuvStarProgram's CREATOR. A program written as
        // null reads back as null.
        program = in.readParcelable(LuvStarProgram.class.getClassLoader());
        imageUrl = in.readString();
        // regions is written before regionsList, even though it is declared after it. The reads
        // must follow the write order, not the declaration order.
        regions = in.createStringArrayList();
        regionsList = in.createTypedArrayList(LuvStarRegion.CREATOR);
    }

    @Override
    public LuvStarStage clone() {
        try {
            return (LuvStarStage)super.clone();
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
                .append("id='").append(id).append('\'')
                .append(", program='").append(program).append('\'')
                .append(", imageUrl='").append(imageUrl).append('\'')
                .append('}')
                .toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeParcelable(program, flags);
        dest.writeString(imageUrl);
        // A null string list is written as size -1, and createStringArrayList then returns null
        // rather than an empty list.
        dest.writeStringList(regions);
        dest.writeTypedList(regionsList);
    }

    public static final Creator<LuvStarStage> CREATOR = new Creator<LuvStarStage>() {
        @Override
        public LuvStarStage createFromParcel(Parcel in) {
            return new LuvStarStage(in);
        }

        @Override
        public LuvStarStage[] newArray(int size) {
            return new LuvStarStage[size];
        }
    };
}
