/*
 * Groups subscription records into two lists, programs and actors, both made of
 * MySubscriptionInfo. The class extends BaseType and overrides writeToParcel and describeContents.
 * Its own CREATOR rebuilds an instance by reading the two typed lists in the order writeToParcel
 * writes them. toString prints both lists in ArrayList form.
 */
package kr.co.raltalin.videoplayer.network.datatype.subscription;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.base.BaseType;
import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

public class MySubscriptionParcel extends BaseType implements Cloneable {

    @JsonRequired
    public ArrayList<MySubscriptionInfo> programs;
    @JsonRequired
    public ArrayList<MySubscriptionInfo> actors;

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("{");
        // Lists print in ArrayList form, for example {"programs":[], "actors":null} for an empty
        // and a null list.
        stringBuilder.append("\"programs\":").append(programs).append(", ");
        stringBuilder.append("\"actors\":").append(actors);
        stringBuilder.append("}");

        return stringBuilder.toString();
    }

    public MySubscriptionParcel(){}

    public MySubscriptionParcel(Parcel in){
        readFromParcel(in);
    }

    public static final Parcelable.Creator<MySubscriptionParcel> CREATOR = new Parcelable.Creator<MySubscriptionParcel>() {
        @Override
        public MySubscriptionParcel createFromParcel(Parcel in) {
            return new MySubscriptionParcel(in);
        }

        @Override
        public MySubscriptionParcel[] newArray(int size) {
            return new MySubscriptionParcel[size];
        }
    };

    private void readFromParcel(Parcel in){
        // programs must be read before actors. Both lists hold the same element type, so swapping
        // the order on one side loads actors into programs with no error.
        programs = in.createTypedArrayList(MySubscriptionInfo.CREATOR);
        actors = in.createTypedArrayList(MySubscriptionInfo.CREATOR);
    }

    @Override
    public MySubscriptionParcel clone() {
        try {
            // The result depends on super.clone in BaseType. If it throws
            // CloneNotSupportedException, null is returned without logging.
            return (MySubscriptionParcel)super.clone();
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
        // A null list is written as a marker and read back as null; an empty list comes back
        // empty.
        dest.writeTypedList(programs);
        dest.writeTypedList(actors);
    }
}
