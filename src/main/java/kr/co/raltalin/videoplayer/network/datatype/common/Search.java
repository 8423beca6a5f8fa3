/*
 * Wraps one Recommendation, read by Jackson from the recommendation JSON property, and carries it
 * between Android components as a Parcelable. Unknown JSON properties are ignored. Parceling nests
 * the Recommendation's own parcel form.
 */
package kr.co.raltalin.videoplayer.network.datatype.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Search implements Parcelable {

    public static final Creator<Search> CREATOR = new Creator<Search>() {
        @Override
        public Search createFromParcel(Parcel source) {
            return new Search(source);
        }

        @Override
        public Search[] newArray(int size) {
            return new Search[size];
        }
    };
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("recommendation")
    @JsonRequired
    public Recommendation recommendation;

    public Search() {
    }

    /**
     * Passes Recommendation's class loader so the nested Parcelable class can be found. A null
     * written by writeToParcel reads back as null.
     */
    public Search(Parcel in) {
        recommendation = in.readParcelable(Recommendation.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // A null recommendation prints "recommendation": followed by nothing. Otherwise
        // Recommendation's JSON-like text is embedded.
        builder.append("{")
                .append("\"recommendation\":")
                .append(recommendation == null ? "" : recommendation)
                .append("}");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(recommendation, flags);
    }
}
