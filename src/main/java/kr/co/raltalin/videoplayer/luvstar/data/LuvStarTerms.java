/*
 * Wraps a single LuvStarAgreement and carries it through a Parcel as a nested Parcelable.
 * writeToParcel writes it with writeParcelable, and readFromParcel reads it back using
 * LuvStarAgreement's class loader. clone is shallow, so the copy shares the same agreement object.
 */
package kr.co.raltalin.videoplayer.luvstar.data;

import android.os.Parcel;
import android.os.Parcelable;

import logging.Logger;

/**
 * 러브스타 사용자 약관 정보
 */
public class LuvStarTerms implements Cloneable, Parcelable {

    public LuvStarAgreement terms;

    public LuvStarTerms() { }

    public LuvStarTerms(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public LuvStarTerms clone() {
        try {
            return (LuvStarTerms)super.clone();
        } catch (CloneNotSupportedException e) {
            Logger.error(e);
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return new StringBuffer("{")
                .append("terms=").append(terms)
                .append('}')
                .toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null agreement is written as null and reads back as null, so terms can be null after
        // the trip.
        dest.writeParcelable(terms, flags);
    }

    private void readFromParcel(Parcel src) {
        terms = src.readParcelable(LuvStarAgreement.class.getClassLoader());
    }

    public static final Creator<LuvStarTerms> CREATOR = new Creator<LuvStarTerms>() {
        @Override
        public LuvStarTerms createFromParcel(Parcel in) {
            return new LuvStarTerms(in);
        }

        @Override
        public LuvStarTerms[] newArray(int size) {
            return new LuvStarTerms[size];
        }
    };
}
