/*
 * Wraps a list of PossibleProgram entries in a BaseType so it can be passed through an Android
 * Parcel. CREATOR rebuilds it through the Parcel constructor, which reads the base fields and then
 * the list in the order writeToParcel wrote them.
 */
package kr.co.raltalin.videoplayer.network.datatype;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.base.BaseType;
import kr.co.raltalin.videoplayer.network.datatype.ticket.PossibleProgram;

public class TicketProgramType extends BaseType {

    public ArrayList<PossibleProgram> programs;

    public TicketProgramType() {
    }

    public TicketProgramType(Parcel in) {
        super(in);
        this.programs = in.createTypedArrayList(PossibleProgram.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The list is written as a typed list without class names, so the reader must use
        // PossibleProgram.CREATOR, as the Parcel constructor does; a null list stays null.
        dest.writeTypedList(this.programs);
    }

    public static final Parcelable.Creator<TicketProgramType> CREATOR = new Parcelable.Creator<TicketProgramType>() {
        @Override
        public TicketProgramType createFromParcel(Parcel source) {
            return new TicketProgramType(source);
        }

        @Override
        public TicketProgramType[] newArray(int size) {
            return new TicketProgramType[size];
        }
    };

    @Override
    public String toString() {
        return "{" + super.toString()
                + "\n, programs=" + programs
                + "}\n";
    }
}
