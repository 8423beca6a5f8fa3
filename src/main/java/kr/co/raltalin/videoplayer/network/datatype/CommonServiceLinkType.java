/*
 * Holds two link lists, one for Android and one for iOS, on top of the BaseType state.
 * writeToParcel writes the base part, then android, then ios, and the Parcel constructor reads
 * them back in exactly that order, so the two lists cannot be swapped on one side only. CREATOR
 * rebuilds instances through that constructor.
 */
package kr.co.raltalin.videoplayer.network.datatype;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.base.BaseType;
import kr.co.raltalin.videoplayer.network.datatype.common.Link;

public class CommonServiceLinkType extends BaseType {

    public ArrayList<Link> android;
    public ArrayList<Link> ios;

    public CommonServiceLinkType() {
    }

    public CommonServiceLinkType(Parcel source) {
        super(source);
        // android must be read before ios to match writeToParcel; both lists share Link.CREATOR,
        // so a swap would not fail and would silently exchange the lists.
        android = source.createTypedArrayList(Link.CREATOR);
        ios = source.createTypedArrayList(Link.CREATOR);
    }

    @Override
    public String toString() {
        // Prints the base string, a newline, then both lists, ending in a newline; a null list
        // prints as null.
        return "{" + super.toString() +
                "\n, android=" + android +
                ", ios=" + ios +
                "}\n";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.android);
        dest.writeTypedList(this.ios);
    }

    public static final Parcelable.Creator<CommonServiceLinkType> CREATOR = new Parcelable.Creator<CommonServiceLinkType>() {
        @Override
        public CommonServiceLinkType createFromParcel(Parcel source) {
            return new CommonServiceLinkType(source);
        }

        @Override
        public CommonServiceLinkType[] newArray(int size) {
            return new CommonServiceLinkType[size];
        }
    };
}
