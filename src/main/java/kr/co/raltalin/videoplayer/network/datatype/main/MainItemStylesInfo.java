/*
 * Groups the style settings for the parts of a main list item: four nested MainItemStyleInfo
 * objects, an AVMainTitle and several boolean flags. Nested objects are parcelled with
 * writeParcelable and read with readParcelable, so each child writes its own fields inside this
 * parcel. The flags travel as single bytes. clone copies only references, so a clone and its
 * source share the nested objects.
 */
package kr.co.raltalin.videoplayer.network.datatype.main;

import android.os.Parcel;
import android.os.Parcelable;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

/**
 *
 * md text style
 *
 */
public class MainItemStylesInfo implements Parcelable, Cloneable {

    /**********************************************************************
    *
    * MainItemStylesInfo
    *
    **********************************************************************/
    /**
     * cpname
     */
    @JsonRequired
    public MainItemStyleInfo cpname;

    /**
     * date
     */
    @JsonRequired
    public MainItemStyleInfo date;

    /**
     * freezone
     */
    @Deprecated
    @JsonRequired
    public boolean freezone;

    /**
     * hitcount
     */
    @JsonRequired
    public MainItemStyleInfo hitcount;

    /**
     * programname
     */
    @JsonRequired
    public MainItemStyleInfo programname;

    /**
     * rating
     */
    @JsonRequired
    public boolean rating;

    /**
     * title
     */
    @JsonRequired
    public AVMainTitle title;

    /**
     * vr
     */
    @JsonRequired
    public boolean vr;


    /**
     * 자동 구독 style
     */
    @JsonRequired
    public boolean subscription;

    /**
     * ranking 여부
     */
    @JsonRequired
    public boolean ranking;

    /**
     * MainItemStylesInfo
     */
    public MainItemStylesInfo() {

    }

    /**
     * Restores the object from a parcel
     *
     * @param in
     */
    public MainItemStylesInfo(Parcel in) {
        // Delegates to readFromParcel, which must follow writeToParcel value for value.
        readFromParcel(in);
    }

    /**
     * readFromParcel
     * 
     * @param in
     */
    private void readFromParcel(Parcel in) {
        // writeParcelable records the child's class name, so reading needs a class loader that can
        // find that class; a null child was written as null and reads back as null.
        cpname = in.readParcelable(MainItemStyleInfo.class.getClassLoader());
        date = in.readParcelable(MainItemStyleInfo.class.getClassLoader());
        // freezone is deprecated but still takes a byte in the layout; dropping it means removing
        // both this read and its write.
        freezone = in.readByte() != 0;
        hitcount = in.readParcelable(MainItemStyleInfo.class.getClassLoader());
        programname = in.readParcelable(MainItemStyleInfo.class.getClassLoader());
        rating = in.readByte() != 0;
        // The title is restored by AVMainTitle's own parcel code, using that class's loader.
        title = in.readParcelable(AVMainTitle.class.getClassLoader());
        vr = in.readByte() != 0;
        subscription = in.readByte() != 0;
        ranking = in.readByte() != 0;
    }

    /** Generator */
    public static final Creator<MainItemStylesInfo> CREATOR = new Creator<MainItemStylesInfo>() {
        @Override
        public MainItemStylesInfo createFromParcel(Parcel source) {
            return new MainItemStylesInfo(source);
        }

        @Override
        public MainItemStylesInfo[] newArray(int size) {
            return new MainItemStylesInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes ten values in the order readFromParcel reads them. Styles and flags are
        // interleaved, so moving one line shifts everything after it.
        dest.writeParcelable(cpname, flags);
        dest.writeParcelable(date, flags);
        dest.writeByte((byte) (freezone ? 1: 0));
        dest.writeParcelable(hitcount, flags);
        dest.writeParcelable(programname, flags);
        dest.writeByte((byte) (rating ? 1: 0));
        dest.writeParcelable(title, flags);
        dest.writeByte((byte) (vr ? 1: 0));
        dest.writeByte((byte) (subscription ? 1: 0));
        dest.writeByte((byte) (ranking ? 1: 0));
    }

    @Override
    public MainItemStylesInfo clone() {
        try {
            // Shallow copy: cpname, date, hitcount, programname and title point to the same
            // objects as in the original, so changing a nested style through either object affects
            // both.
            return (MainItemStylesInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        // Nested styles print through their own toString, or as null when absent.
        sb.append("\"cpname\":").append(cpname).append(", ");
        sb.append("\"date\":").append(date).append(", ");
        sb.append("\"freezone\":").append(freezone).append(", ");
        sb.append("\"hitcount\":").append(hitcount).append(", ");
        sb.append("\"programname\":").append(programname).append(", ");
        sb.append("\"rating\":").append(rating).append(", ");
        sb.append("\"title\":").append(title).append(", ");
        sb.append("\"vr\":").append(vr).append(", ");
        sb.append("\"subscription\":").append(subscription).append(", ");
        sb.append("\"ranking\":").append(ranking);
        sb.append("}");
        return sb.toString();
    }
}
