/*
 * Extends VOD content with a name, a date and a right string while keeping it parcelable. Its
 * parcel layout is everything VodContent writes (its superclass data and end_url) followed by
 * name, date and right, and the parcel constructor reads in exactly that order.
 */
package kr.co.raltalin.videoplayer.network.datatype.media;

import android.os.Parcel;

public class MyVodContent extends VodContent {
    public static final Creator<MyVodContent> CREATOR = new Creator<MyVodContent>() {
        @Override
        public MyVodContent createFromParcel(Parcel in) {
            return new MyVodContent(in);
        }

        @Override
        public MyVodContent[] newArray(int size) {
            return new MyVodContent[size];
        }
    };

    public String name;
    public String date;
    public String right;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{").append(super.toString());
        sb.append(", name='").append(name).append('\'');
        sb.append(", date='").append(date).append('\'');
        sb.append(", right='").append(right).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public MyVodContent() {

    }

    public MyVodContent(final Parcel in) {
        // Reading the superclass first keeps the parcel position aligned with writeToParcel, which
        // also writes superclass data before these three fields.
        super(in);
        this.name = in.readString();
        this.date = in.readString();
        this.right = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeString(this.date);
        dest.writeString(this.right);
    }
}
