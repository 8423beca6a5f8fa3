/*
 * Carries one URL, read from the JSON key mainlist_data_url, that points to the mobile main
 * service-link data. It is bound by Jackson with unknown keys ignored. It is omitted from JSON
 * output only when null. Over a Parcel it is a single string, so the two parcel methods stay
 * trivially in step.
 */
package kr.co.raltalin.videoplayer.network.datatype.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MenuMainServiceLinkUrlInfo implements Parcelable {

    /**
     * mainlist_data_url = 모바일메인서비스링크 url
     */
    @JsonRequired
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("mainlist_data_url")
    public String mainlist_data_url;


    /**
     * A null URL prints as an empty quoted string, giving {"mainlist_data_url":""} for a new
     * instance.
     */
    @Override
    public String toString() {
        return new StringBuilder()
            .append("{\"mainlist_data_url\":\"").append(mainlist_data_url == null ? "" : mainlist_data_url).append("\"")
            .append('}')
            .toString();
    }

    public MenuMainServiceLinkUrlInfo() {
    }

    public MenuMainServiceLinkUrlInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the single string written by writeToParcel; null round-trips as null.
     */
    private void readFromParcel(Parcel in) {
        mainlist_data_url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added later must be written here and read in readFromParcel at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mainlist_data_url);
    }

    public static final Creator<MenuMainServiceLinkUrlInfo> CREATOR = new Creator<MenuMainServiceLinkUrlInfo>() {
        @Override
        public MenuMainServiceLinkUrlInfo createFromParcel(Parcel in) {
            return new MenuMainServiceLinkUrlInfo(in);
        }

        @Override
        public MenuMainServiceLinkUrlInfo[] newArray(int size) {
            return new MenuMainServiceLinkUrlInfo[size];
        }
    };
}
