/*
 * A Jackson-mapped result header that holds code, message and timestamp as strings and ignores
 * unknown JSON fields. It is parcelable, with the three fields written and read in the same order.
 */
package kr.co.raltalin.videoplayer.network.datatype.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The "response" block of every legacy API answer: result code, message and server time.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Header implements Parcelable {

    public String code;
    public String message;
    public String timestamp;

    public Header() {
    }

    /**
     * Reads code, message and timestamp in the order writeToParcel writes them, so the two must
     * change together.
     */
    public Header(Parcel in) {
        this.code = in.readString();
        this.message = in.readString();
        this.timestamp = in.readString();
    }

    public static final Parcelable.Creator<Header> CREATOR = new Parcelable.Creator<Header>() {
        public Header createFromParcel(Parcel source) {
            return new Header(source);
        }
        public Header[] newArray(int size) {
            return new Header[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.message);
        dest.writeString(this.timestamp);
    }

    @Override
    public String toString() {
        // Braced, for example {code='0', message='ok', timestamp='t'}; a null field prints as null
        // inside the quotes.
        return "{code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", timestamp='" + timestamp + '\'' + '}';
    }
}
