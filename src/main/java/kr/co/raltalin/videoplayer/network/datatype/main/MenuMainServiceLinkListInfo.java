/*
 * Holds an ordered list of service-link entries taken from the JSON key "list". Each element is a
 * MenuMainServiceLinkInfo. Over a Parcel the whole list is sent as a typed list, and each element
 * writes itself and is rebuilt through that class's CREATOR. A null list stays null when written
 * to JSON and after a parcel round trip. An empty list is kept as empty.
 */
package kr.co.raltalin.videoplayer.network.datatype.main;

import android.os.Parcel;
import android.os.Parcelable;

import format.ListFormatter;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

/**
 * Wrapper for the "list" array of service links. Built by the JSON binder or from a Parcel.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MenuMainServiceLinkListInfo implements Parcelable {

    /**
     * 모바일메인서비스링크 정보
     */
    @JsonRequired
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("list")
    public ArrayList<MenuMainServiceLinkInfo> list;


    /**
     * Gives ListFormatter.appendList a builder that already holds the {"list": prefix, along with
     * the list and the closing brace; the element text comes from each entry's toString.
     */
    @Override
    public String toString() {
        return ListFormatter.appendList(new StringBuilder().append("{\"list\":"), list, '}').toString();
    }

    public MenuMainServiceLinkListInfo() {
    }

    public MenuMainServiceLinkListInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Builds a fresh ArrayList, creating each element with MenuMainServiceLinkInfo.CREATOR. If a
     * null list was written, this returns null, so callers must still check list.
     */
    private void readFromParcel(Parcel in) {
        list = in.createTypedArrayList(MenuMainServiceLinkInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the element count and then each element through its own writeToParcel, which is the
     * layout createTypedArrayList expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }

    public static final Creator<MenuMainServiceLinkListInfo> CREATOR = new Creator<MenuMainServiceLinkListInfo>() {
        @Override
        public MenuMainServiceLinkListInfo createFromParcel(Parcel in) {
            return new MenuMainServiceLinkListInfo(in);
        }

        @Override
        public MenuMainServiceLinkListInfo[] newArray(int size) {
            return new MenuMainServiceLinkListInfo[size];
        }
    };
}
