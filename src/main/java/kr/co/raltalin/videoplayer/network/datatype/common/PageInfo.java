/*
 * Bundles a page's URIInfo with its TypeDetail and carries both through a Parcel, URIInfo first.
 * setURIInfo and the Builder store clones of the URIInfo given, while setDetailInfo keeps the
 * caller's own TypeDetail. clone is shallow, so copies share both objects. The Builder sets only
 * URIInfo, so a built page has a null detailInfo until setDetailInfo is called.
 */
package kr.co.raltalin.videoplayer.network.datatype.common;

import android.os.Parcel;
import android.os.Parcelable;

import kr.co.raltalin.videoplayer.network.datatype.TypeDetail;

public class PageInfo implements Parcelable, Cloneable {
    private URIInfo URIInfo;
    private TypeDetail detailInfo;

    public PageInfo() {
    }

    public PageInfo(Parcel in) {
        URIInfo = in.readParcelable(URIInfo.class.getClassLoader());
        detailInfo = in.readParcelable(TypeDetail.class.getClassLoader());
    }

    @Override
    public PageInfo clone() {
        try {
            return (PageInfo) super.clone();
        } catch ( Exception e ) {
            return null;
        }
    }

    public static final Creator<PageInfo> CREATOR = new Creator<PageInfo>() {
        @Override
        public PageInfo createFromParcel(Parcel in) {
            return new PageInfo(in);
        }

        @Override
        public PageInfo[] newArray(int size) {
            return new PageInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void setURIInfo(URIInfo URIInfo) {
        // A null argument throws NullPointerException from the clone call.
        this.URIInfo = URIInfo.clone();
    }

    public void setDetailInfo(TypeDetail detailInfo) {
        this.detailInfo = detailInfo;
    }

    public TypeDetail getDetailInfo() {
        return detailInfo;
    }

    public URIInfo getURIInfo() {
        return URIInfo;
    }

    @Override
    public String toString() {
        // Prefixes the object's hashCode in hexadecimal, then prints both parts.
        return "#" + Integer.toHexString(hashCode()) +
                ": {URIInfo=" + URIInfo + ", detailInfo=" + detailInfo + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(URIInfo, flags);
        dest.writeParcelable(detailInfo, flags);
    }

    public static class Builder {
        private P mP = new P();
        public Builder() {
        }
        public Builder setURIInfo(URIInfo URIInfo)
        {
            // URIInfo is cloned here and again by setURIInfo in build. A null value throws in
            // either place, and calling build without setURIInfo ends in setURIInfo(null).
            mP.URIInfo = URIInfo.clone();
            return this;
        }

        public PageInfo build()
        {
            P p = mP;
            URIInfo URIInfo = p.URIInfo;
            PageInfo ret = new PageInfo();
            ret.setURIInfo(URIInfo);
            return ret;
        }

        public class P {
            URIInfo URIInfo;
        }

    }
}
