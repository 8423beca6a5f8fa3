/*
 * Holds an item's id and thumbnail URL and carries them through an Android Parcel. The Parcel
 * constructor reads the two strings in the order writeToParcel writes them, id then thumb_url, so
 * both methods must change together.
 */
package kr.co.raltalin.videoplayer.network.datatype.base;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseContent implements Parcelable {
    public String id;
    public String thumb_url;

    public BaseContent() {
    }

    public BaseContent(Parcel in) {
        id = in.readString();
        thumb_url = in.readString();
    }

    @Override
    public String toString() {
        // An unset value prints as null inside the quotes.
        return "id='" + id + '\'' +
                ", thumb_url='" + thumb_url + '\'';
    }

    public static final Creator<BaseContent> CREATOR = new Creator<BaseContent>() {
        @Override
        public BaseContent createFromParcel(Parcel in) {
            return new BaseContent(in);
        }

        @Override
        public BaseContent[] newArray(int size) {
            return new BaseContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(thumb_url);
    }
}
