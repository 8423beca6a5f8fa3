/*
 * Program record adding a thumbnail URL and a user id to the inherited program fields, parcelable
 * through Android Parcel. Both strings are written after the superclass state and read back in the
 * same order.
 */
package kr.co.raltalin.videoplayer.network.datatype.media;

import android.os.Parcel;

import kr.co.raltalin.videoplayer.network.datatype.base.BaseProgram;

public class MediaProgram extends BaseProgram {
    public static final Creator<MediaProgram> CREATOR = new Creator<MediaProgram>() {
        @Override
        public MediaProgram createFromParcel(Parcel in) {
            return new MediaProgram(in);
        }

        @Override
        public MediaProgram[] newArray(int size) {
            return new MediaProgram[size];
        }
    };

    public String thumb_url;
    /**
     * Defaults to an empty string only for instances made with the no-argument constructor; the
     * parcel constructor replaces it with whatever was written, which can be null.
     */
    public String userId = "";

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{").append(super.toString());
        sb.append(", thumb_url='").append(thumb_url).append('\'');
        sb.append(", userId='").append(userId).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public MediaProgram() {
    }

    public MediaProgram(final Parcel in) {
        super(in);
        this.thumb_url = in.readString();
        this.userId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.thumb_url);
        dest.writeString(this.userId);
    }
}
