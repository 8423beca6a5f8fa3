/*
 * Response type that adds a type string to BaseType's response header. Its Parcel form is that
 * single string, written by writeToParcel and read back by the Parcel constructor, so the two must
 * stay in step.
 */
package kr.co.raltalin.videoplayer.network.datatype.common;

import android.os.Parcel;
import android.os.Parcelable;

import kr.co.raltalin.videoplayer.network.datatype.base.BaseType;

public class AVTypeContentsConfirmVodType extends BaseType {

    public String type;

    public AVTypeContentsConfirmVodType() {}

    public AVTypeContentsConfirmVodType(Parcel in) {
        // BaseType's no-argument constructor runs first, then the one string writeToParcel wrote
        // is read back.
        type = in.readString();
    }

    public static final Creator<AVTypeContentsConfirmVodType> CREATOR = new Creator<AVTypeContentsConfirmVodType>() {
        @Override
        public AVTypeContentsConfirmVodType createFromParcel(Parcel in) {
            return new AVTypeContentsConfirmVodType(in);
        }

        @Override
        public AVTypeContentsConfirmVodType[] newArray(int size) {
            return new AVTypeContentsConfirmVodType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Wraps BaseType's response text and the type value in braces.
        return "{" + super.toString() + "', type='" + type + "'}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
    }
}
