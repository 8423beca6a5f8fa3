/*
 * Program record for clips that adds a section code, a list URL and a channel type to the
 * inherited program fields and can be sent through an Android Parcel. The parcel constructor reads
 * the three strings right after the superclass state, in the same order writeToParcel writes them,
 * so the two must change together.
 */
package kr.co.raltalin.videoplayer.network.datatype.media;

import android.os.Parcel;

import kr.co.raltalin.videoplayer.network.datatype.base.BaseProgram;

public class ClipProgram extends BaseProgram {
    /**
     * Rebuilds instances from a parcel by delegating to the parcel constructor.
     */
    public static final Creator<ClipProgram> CREATOR = new Creator<ClipProgram>() {
        @Override
        public ClipProgram createFromParcel(Parcel in) {
            return new ClipProgram(in);
        }

        @Override
        public ClipProgram[] newArray(int size) {
            return new ClipProgram[size];
        }
    };

    public String section;
    public String list_url;
    public String chn_type;

    @Override
    public String toString() {
        // Wraps the superclass text in braces before adding this class's fields.
        StringBuilder sb = new StringBuilder("{").append(super.toString());
        sb.append(", section='").append(section).append('\'');
        sb.append(", list_url='").append(list_url).append('\'');
        sb.append(", chn_type='").append(chn_type).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public ClipProgram() {
    }

    public ClipProgram(final Parcel in) {
        super(in);
        section = in.readString();
        list_url = in.readString();
        chn_type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(section);
        dest.writeString(list_url);
        dest.writeString(chn_type);
    }
}
