/*
 * Groups two lists of Link objects, read from the JSON keys android and ios, and carries them
 * through Parcel. Jackson skips unknown JSON keys and leaves out a list that is null when writing.
 * Both lists are written with writeTypedList and read back with Link.CREATOR, android first and
 * then ios, so the writer and the reader must keep that order.
 */
package kr.co.raltalin.videoplayer.network.datatype.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.common.Link;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AVMainMenuServiceLink implements Parcelable {
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("android") public ArrayList<Link> android;
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("ios") public ArrayList<Link> ios;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("{");
        // Each list prints through ArrayList.toString, so every Link appears in its own toString
        // form, and a null list prints as null.
        sb.append("android=").append(android);
        sb.append(", ios=").append(ios);
        sb.append('}');
        return sb.toString();
    }

    public AVMainMenuServiceLink() {
        super();
    }

    public AVMainMenuServiceLink(Parcel in) {
        // createTypedArrayList returns null when the writer passed a null list, so a missing list
        // survives the round trip as null rather than as an empty list.
        android = in.createTypedArrayList(Link.CREATOR);
        ios = in.createTypedArrayList(Link.CREATOR);
    }

    public static final Creator<AVMainMenuServiceLink> CREATOR = new Creator<AVMainMenuServiceLink>() {
        @Override
        public AVMainMenuServiceLink createFromParcel(Parcel in) {
            return new AVMainMenuServiceLink(in);
        }

        @Override
        public AVMainMenuServiceLink[] newArray(int size) {
            return new AVMainMenuServiceLink[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(android);
        dest.writeTypedList(ios);
    }
}
