/*
 * Hot-clip content with an added date string, parcelable through Android Parcel. Its parcel layout
 * is HotClipContent's data followed by date, which the parcel constructor reads in that same
 * order.
 */
package kr.co.raltalin.videoplayer.network.datatype.media;

import android.os.Parcel;

public class NewestClipContent extends HotClipContent {
    public static final Creator<NewestClipContent> CREATOR = new Creator<NewestClipContent>() {
        @Override
        public NewestClipContent createFromParcel(Parcel in) {
            return new NewestClipContent(in);
        }

        @Override
        public NewestClipContent[] newArray(int size) {
            return new NewestClipContent[size];
        }
    };

    public String date;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{").append(super.toString());
        sb.append(", date='").append(date).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public NewestClipContent() {
    }

    public NewestClipContent(final Parcel in) {
        // HotClipContent's constructor consumes its own fields first, leaving date as the next
        // string in the parcel.
        super(in);
        this.date = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.date);
    }
}
