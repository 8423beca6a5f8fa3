/*
 * Carries two URLs for a program listing: one for the main list data (mainlist_data_url) and one
 * for the sub-list action (sublist_action_url). Jackson binds both and ignores unknown keys. Only
 * null values are left out of JSON output. The Parcel layout is the two strings in the order main
 * list, then sub-list, in both readFromParcel and writeToParcel.
 */
package kr.co.raltalin.videoplayer.network.datatype.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MenuProgramLinkUrlInfo implements Parcelable {


    /**
     * mainlist_data_url = 프로그램 목록 데이터 url
     */
    @JsonRequired
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("mainlist_data_url")
    public String mainlist_data_url;

    /**
     * sublist_action_url = 프로그램 하위 목록 url
     */
    @JsonRequired
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("sublist_action_url")
    public String sublist_action_url;


    /**
     * Prints both URLs in quotes, with null shown as an empty string, for example
     * {"mainlist_data_url":"", "sublist_action_url":""} for a new instance.
     */
    @Override
    public String toString() {
        return new StringBuilder()
            .append("{\"mainlist_data_url\":\"").append(mainlist_data_url == null ? "" : mainlist_data_url).append("\", ")
            .append( "\"sublist_action_url\":\"").append(sublist_action_url == null ? "" : sublist_action_url).append("\"")
            .append('}')
            .toString();
    }

    public MenuProgramLinkUrlInfo() {
    }

    public MenuProgramLinkUrlInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Main list URL first, then the sub-list URL; reversing this on one side only would swap the
     * two URLs after a parcel round trip.
     */
    private void readFromParcel(Parcel in) {
        mainlist_data_url = in.readString();
        sublist_action_url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Matches readFromParcel field for field; nulls are written as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mainlist_data_url);
        dest.writeString(sublist_action_url);
    }

    public static final Creator<MenuProgramLinkUrlInfo> CREATOR = new Creator<MenuProgramLinkUrlInfo>() {
        @Override
        public MenuProgramLinkUrlInfo createFromParcel(Parcel in) {
            return new MenuProgramLinkUrlInfo(in);
        }

        @Override
        public MenuProgramLinkUrlInfo[] newArray(int size) {
            return new MenuProgramLinkUrlInfo[size];
        }
    };
}
