/*
 * VOD content record adding an end URL to the inherited content fields, parcelable through Android
 * Parcel. MyVodContent extends it and appends its own fields after end_url, so the order of writes
 * here is part of that subclass's layout too.
 */
package kr.co.raltalin.videoplayer.network.datatype.media;

import android.os.Parcel;

import kr.co.raltalin.videoplayer.network.datatype.base.BaseContent;

public class VodContent extends BaseContent {
    public static final Creator<VodContent> CREATOR = new Creator<VodContent>() {
        @Override
        public VodContent createFromParcel(Parcel in) {
            return new VodContent(in);
        }

        @Override
        public VodContent[] newArray(int size) {
            return new VodContent[size];
        }
    };

    public String end_url;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{").append(super.toString());
        sb.append(", end_url='").append(end_url).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public VodContent() {
    }

    public VodContent(final Parcel in) {
        // Superclass data is read first to match writeToParcel's order.
        super(in);
        this.end_url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.end_url);
    }
}
