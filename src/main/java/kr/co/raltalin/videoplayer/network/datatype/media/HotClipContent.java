/*
 * Content record for hot clips that adds a name and an end URL to the inherited content fields and
 * supports Android parcelling. Its parcel layout is the superclass data followed by name then
 * end_url; NewestClipContent extends this class and appends after that, so any new field here
 * shifts what that subclass reads.
 */
package kr.co.raltalin.videoplayer.network.datatype.media;

import android.os.Parcel;

import kr.co.raltalin.videoplayer.network.datatype.base.BaseContent;

public class HotClipContent extends BaseContent {
    public static final Creator<HotClipContent> CREATOR = new Creator<HotClipContent>() {
        @Override
        public HotClipContent createFromParcel(Parcel in) {
            return new HotClipContent(in);
        }

        @Override
        public HotClipContent[] newArray(int size) {
            return new HotClipContent[size];
        }
    };

    public String name;
    public String end_url;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{").append(super.toString());
        sb.append(", name='").append(name).append('\'');
        sb.append(", end_url='").append(end_url).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public HotClipContent() {
    }

    public HotClipContent(final Parcel in) {
        // Superclass data is read first, matching writeToParcel.
        super(in);
        this.name = in.readString();
        this.end_url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeString(this.end_url);
    }
}
