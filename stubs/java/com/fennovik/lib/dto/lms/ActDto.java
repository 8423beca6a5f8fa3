package com.fennovik.lib.dto.lms;

import android.os.Parcel;
import android.os.Parcelable;

import com.fennovik.lib.json.EntityX;

/**
 * Stand-in for the beacon library's app entry of an LMS answer (not in the tree): an app that
 * runs the library, by package name and the receiver to notify in it.
 */
public class ActDto extends EntityX implements Parcelable {

    public String pkgName;
    public String receiverName;

    public ActDto() {
    }

    protected ActDto(Parcel in) {
        pkgName = in.readString();
        receiverName = in.readString();
    }

    public static final Creator<ActDto> CREATOR = new Creator<ActDto>() {
        @Override
        public ActDto createFromParcel(Parcel in) {
            return new ActDto(in);
        }

        @Override
        public ActDto[] newArray(int size) {
            return new ActDto[size];
        }
    };

    public String getPkgName() {
        return pkgName;
    }

    public String getReceiverName() {
        return receiverName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pkgName);
        dest.writeString(receiverName);
    }
}
