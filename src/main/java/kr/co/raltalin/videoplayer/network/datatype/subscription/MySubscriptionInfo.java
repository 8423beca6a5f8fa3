/*
 * Holds one subscription record as five strings: userno, regdatetime, programid, actorid and type.
 * No value is parsed or checked. Records are parcelled in a fixed field order, and toString prints
 * null fields as empty quotes. MySubscriptionParcel keeps them in its programs and actors lists.
 */
package kr.co.raltalin.videoplayer.network.datatype.subscription;

import android.os.Parcel;
import android.os.Parcelable;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

public class MySubscriptionInfo implements Cloneable, Parcelable {

    @JsonRequired
    public String userno;
    @JsonRequired
    public String regdatetime;
    @JsonRequired
    public String programid;
    @JsonRequired
    public String actorid;
    @JsonRequired
    public String type;

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("{");
        // With userno "12" and every other field null, the output is {"userno":"12",
        // "regdatetime":"", "programid":"", "actorid":"", "type":""}.
        stringBuilder.append("\"userno\":\"").append(userno == null ? "" : userno).append("\", ");
        stringBuilder.append("\"regdatetime\":\"").append(regdatetime == null ? "" : regdatetime).append("\", ");
        stringBuilder.append("\"programid\":\"").append(programid == null ? "" : programid).append("\", ");
        stringBuilder.append("\"actorid\":\"").append(actorid == null ? "" : actorid).append("\", ");
        stringBuilder.append("\"type\":\"").append(type == null ? "" : type).append("\"");
        stringBuilder.append("}");

        return stringBuilder.toString();
    }

    public MySubscriptionInfo(){}

    public MySubscriptionInfo(Parcel in){
        readFromParcel(in);
    }

    public static final Creator<MySubscriptionInfo> CREATOR = new Creator<MySubscriptionInfo>() {
        @Override
        public MySubscriptionInfo createFromParcel(Parcel in) {
            return new MySubscriptionInfo(in);
        }

        @Override
        public MySubscriptionInfo[] newArray(int size) {
            return new MySubscriptionInfo[size];
        }
    };

    /**
     * The five reads follow writeToParcel's order exactly. All fields are strings, so a misordered
     * read fails silently and only swaps values.
     */
    private void readFromParcel(Parcel in){
        userno = in.readString();
        regdatetime = in.readString();
        programid = in.readString();
        actorid = in.readString();
        type = in.readString();
    }

    @Override
    public MySubscriptionInfo clone() {
        try {
            // Every field is an immutable String, so sharing them in the shallow copy cannot leak
            // changes. On the exception null is returned with no log entry.
            return (MySubscriptionInfo)super.clone();
        } catch (CloneNotSupportedException ignore) {
            // Nothing.
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so unset fields survive the
        // round trip.
        dest.writeString(userno);
        dest.writeString(regdatetime);
        dest.writeString(programid);
        dest.writeString(actorid);
        dest.writeString(type);
    }
}
