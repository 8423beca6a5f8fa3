/*
 * Holds one page of program-or-actor entries together with a total count, mapped from JSON keys
 * totalcount and list. Parceling writes the BaseType part, then the count, then the list, and the
 * Parcel constructor reads them back in that same order.
 */
package kr.co.raltalin.videoplayer.network.datatype;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.base.BaseType;
import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;
import kr.co.raltalin.videoplayer.network.datatype.main.ProgramOrActorInfo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AVTypeSubProgramList extends BaseType {

    /**
     * NON_NULL cannot drop a primitive long, which is never null, so totalcount is always
     * serialized, including the value -1.
     */
    @JsonProperty("totalcount")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public long totalcount;

    @JsonProperty("list")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public ArrayList<ProgramOrActorInfo> list;

    public AVTypeSubProgramList() {
        // Starts at -1 so an instance whose JSON has no totalcount key keeps -1, which stays apart
        // from a real count of 0.
        totalcount = -1;
    }

    public AVTypeSubProgramList(Parcel source) {
        // Order matters: base state, then the long, then the list. Reading the list before the
        // long would read list bytes as the count.
        super(source);
        totalcount = source.readLong();
        list = source.createTypedArrayList(ProgramOrActorInfo.CREATOR);
    }

    @Override
    public String toString() {
        // Output combines the base string with the fields, e.g. {<base>, totalcount=-1, list=null}
        // for a fresh instance.
        return "{" + super.toString() +
                ", totalcount=" + totalcount +
                ", list=" + list +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.totalcount);
        dest.writeTypedList(this.list);
    }

    public static final Parcelable.Creator<AVTypeSubProgramList> CREATOR = new Parcelable.Creator<AVTypeSubProgramList>() {
        @Override
        public AVTypeSubProgramList createFromParcel(Parcel source) {
            return new AVTypeSubProgramList(source);
        }

        @Override
        public AVTypeSubProgramList[] newArray(int size) {
            return new AVTypeSubProgramList[size];
        }
    };
}
