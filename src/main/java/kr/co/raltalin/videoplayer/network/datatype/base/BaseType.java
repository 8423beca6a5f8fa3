/*
 * Base response type whose response Header is marked @JsonRequired, so AnnotatedDeserializer warns
 * when a parsed BaseType lacks it. The header travels through a Parcel as a nested Parcelable.
 */
package kr.co.raltalin.videoplayer.network.datatype.base;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseType implements Parcelable {

    @JsonRequired
    public Header response;

    public BaseType() {}

    public BaseType(Parcel in) {
        // Header's class loader lets the nested Parcelable be recreated; writeToParcel writes it
        // with writeParcelable to match.
        response = in.readParcelable(Header.class.getClassLoader());
    }

    public static final Creator<BaseType> CREATOR = new Creator<BaseType>() {
        @Override
        public BaseType createFromParcel(Parcel in) {
            return new BaseType(in);
        }

        @Override
        public BaseType[] newArray(int size) {
            return new BaseType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "response=" + response;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(response, flags);
    }
}
