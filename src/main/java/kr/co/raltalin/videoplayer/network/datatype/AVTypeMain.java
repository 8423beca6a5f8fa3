/*
 * Carries one list of main-info entries, filled by JSON mapping or rebuilt from a Parcel through
 * CREATOR. Only the list crosses the Parcel: neither readFromParcel nor writeToParcel calls the
 * BaseType parcel methods, so any state BaseType keeps is not written and not restored.
 */
package kr.co.raltalin.videoplayer.network.datatype;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.base.BaseType;
import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;
import kr.co.raltalin.videoplayer.network.datatype.main.AVMainInfo;

public class AVTypeMain extends BaseType {

    @JsonRequired
    public ArrayList<AVMainInfo> main;

    @Override
    public String toString() {
        // A null list prints as the word null, for example {"main":null}.
        return "{\"main\":" + main +
                '}';
    }

    public AVTypeMain() {
    }

    public AVTypeMain(Parcel source) {
        readFromParcel(source);
    }

    private void readFromParcel(Parcel source) {
        // Pairs with writeTypedList in writeToParcel; when a null list was written,
        // createTypedArrayList returns null, so main can be null after unparceling.
        this.main = source.createTypedArrayList(AVMainInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.main);
    }

    public static final Parcelable.Creator<AVTypeMain> CREATOR = new Parcelable.Creator<AVTypeMain>() {
        @Override
        public AVTypeMain createFromParcel(Parcel source) {
            return new AVTypeMain(source);
        }

        @Override
        public AVTypeMain[] newArray(int size) {
            return new AVTypeMain[size];
        }
    };
}
