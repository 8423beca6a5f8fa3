/*
 * Holds a single agreement flag and carries it between components as a Parcelable, stored as one
 * byte. Unlike the data classes beside it, it has no Jackson annotations.
 */
package kr.co.raltalin.videoplayer.luvstar.data;

import android.os.Parcel;
import android.os.Parcelable;

import logging.Logger;

public class LuvStarAgreement implements Cloneable, Parcelable {

    public static final Creator<LuvStarAgreement> CREATOR = new Creator<LuvStarAgreement>() {

        @Override
        public LuvStarAgreement createFromParcel(Parcel source) {
            return new LuvStarAgreement(source);
        }

        @Override
        public LuvStarAgreement[] newArray(int size) {
            return new LuvStarAgreement[size];
        }
    };

    public boolean agreement;

    public LuvStarAgreement() {
    }

    public LuvStarAgreement(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public LuvStarAgreement clone() {
        try {
            return (LuvStarAgreement) super.clone();
        } catch (CloneNotSupportedException e) {
            Logger.log(e);
        }

        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // true is written as 1 and false as 0.
        dest.writeByte((byte) (this.agreement ? 1 : 0));
    }

    private void readFromParcel(Parcel in) {
        // Only the exact byte 1 reads as true; any other value, non-zero or not, reads as false.
        this.agreement = in.readByte() == 1;
    }

    @Override
    public String toString() {
        return "{" +
                "agreement=" + agreement +
                '}';
    }
}
