/*
 * Holds one list banner on top of the BaseType state. The Parcel constructor lets BaseType read
 * its part first and then reads the banner, mirroring writeToParcel, which writes the base part
 * before the banner.
 */
package kr.co.raltalin.videoplayer.network.datatype;

import android.os.Parcel;
import android.os.Parcelable;

import kr.co.raltalin.videoplayer.network.datatype.base.BaseType;
import kr.co.raltalin.videoplayer.network.datatype.main.AVMainListBanner;

public class AVTypeSubListBanner extends BaseType {

    public AVMainListBanner banner;

    public AVTypeSubListBanner() {
    }

    public AVTypeSubListBanner(Parcel source) {
        // Must come before the banner read because writeToParcel writes the base part first;
        // swapping either side misaligns the banner.
        super(source);
        banner = source.readParcelable(AVMainListBanner.class.getClassLoader());
    }

    @Override
    public String toString() {
        // Includes the BaseType string, e.g. {<base>, banner=null} when no banner is set.
        return "{" + super.toString() +
                ", banner=" + banner +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.banner, flags);
    }

    public static final Parcelable.Creator<AVTypeSubListBanner> CREATOR = new Parcelable.Creator<AVTypeSubListBanner>() {
        @Override
        public AVTypeSubListBanner createFromParcel(Parcel source) {
            return new AVTypeSubListBanner(source);
        }

        @Override
        public AVTypeSubListBanner[] newArray(int size) {
            return new AVTypeSubListBanner[size];
        }
    };
}
