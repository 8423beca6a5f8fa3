/*
 * Holds login settings on top of the BaseType state. The Parcel constructor reads the base part
 * and then the settings, in the same order writeToParcel writes them, and CREATOR rebuilds the
 * object through that constructor.
 */
package kr.co.raltalin.videoplayer.network.datatype;

import android.os.Parcel;
import android.os.Parcelable;

import kr.co.raltalin.videoplayer.network.datatype.base.BaseType;
import kr.co.raltalin.videoplayer.network.datatype.common.Settings;

public class CommonLoginType extends BaseType {

    public Settings settings;

    public CommonLoginType() {
    }

    public CommonLoginType(Parcel source) {
        super(source);
        // A null settings written by writeParcelable reads back as null.
        settings = source.readParcelable(Settings.class.getClassLoader());
    }

    @Override
    public String toString() {
        // Output spans lines: the base string, then a newline before settings, and a trailing
        // newline after the closing brace.
        return "{" + super.toString() +
                "\n, settings=" + settings +
                "}\n";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.settings, flags);
    }

    public static final Parcelable.Creator<CommonLoginType> CREATOR = new Parcelable.Creator<CommonLoginType>() {
        @Override
        public CommonLoginType createFromParcel(Parcel source) {
            return new CommonLoginType(source);
        }

        @Override
        public CommonLoginType[] newArray(int size) {
            return new CommonLoginType[size];
        }
    };
}
