/*
 * Holds two URL strings that Jackson reads from JSON and that travel between Android components as
 * a Parcelable. Unknown JSON properties are ignored. Both fields are written to and read from the
 * Parcel in the same order, program_url then actor_url.
 */
package kr.co.raltalin.videoplayer.network.datatype.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Recommendation implements Parcelable {

    /**
     * Android looks up this CREATOR by name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<Recommendation> CREATOR = new Creator<Recommendation>() {
        @Override
        public Recommendation createFromParcel(Parcel source) {
            return new Recommendation(source);
        }

        @Override
        public Recommendation[] newArray(int size) {
            return new Recommendation[size];
        }
    };
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("program_url")
    @JsonRequired
    public String program_url;
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("actor_url")
    @JsonRequired
    public String actor_url;

    public Recommendation() {
    }

    /**
     * Reads in the same order writeToParcel writes; changing one order without the other would
     * swap the two fields.
     */
    public Recommendation(Parcel in) {
        program_url = in.readString();
        actor_url = in.readString();
    }

    /**
     * Null fields print as empty strings, so null and "" produce the same output.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{")
                .append("\"program_url\":\"")
                .append(program_url == null ? "" : program_url)
                .append("\", \"actor_url\":\"")
                .append(actor_url == null ? "" : actor_url)
                .append("\"")
                .append("}");
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(program_url);
        dest.writeString(actor_url);
    }
}
