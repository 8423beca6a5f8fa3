/*
 * Main-screen list response: Jackson fills a total count and a list of MainItemInfo. Parcel
 * support writes BaseType fields, then totalcount, then the list, and CREATOR reads them back in
 * that sequence through the Parcel constructor. clone returns a copy or null, and toString leaves
 * list formatting to ListFormatter.
 */
package kr.co.raltalin.videoplayer.network.datatype;

import android.os.Parcel;

import format.ListFormatter;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.base.BaseType;
import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;
import kr.co.raltalin.videoplayer.network.datatype.main.MainItemInfo;

/**
 * 서비스 메인 화면 data type
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MainListInfo extends BaseType implements Cloneable {

    /**
     * 전체 리스트 갯수
     */
    @JsonProperty("totalcount")
    @JsonRequired
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public long totalcount;

    /**
     * 리스트 내 data
     */
    @JsonProperty("list")
    @JsonRequired
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public ArrayList<MainItemInfo> list;


    public MainListInfo() {
        // Starts at -1 and stays there unless assigned, e.g. when a response has no totalcount
        // key.
        totalcount = -1L;
    }

    /**
     * Fields are read as the base fields, then totalcount, then list. Keep this sequence in step
     * with the dest.write calls in writeToParcel.
     */
    public MainListInfo(Parcel in) {
        super(in);
        totalcount = in.readLong();
        list = in.createTypedArrayList(MainItemInfo.CREATOR);
    }

    @Override
    public MainListInfo clone() {
        MainListInfo o = null;

        try {
            // Null on CloneNotSupportedException. This method does not copy the list, so it does
            // not give the clone a list of its own.
            o = (MainListInfo) super.clone();
        }
        catch (CloneNotSupportedException e) {
            o = null;
        }

        return o;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is superclass fields, a long, then the typed list. A null list is written as
        // length -1 and read back as null.
        super.writeToParcel(dest, flags);

        dest.writeLong(totalcount);
        dest.writeTypedList(list);
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{").append(super.toString())
                .append(", totalcount=").append(totalcount)
                .append(", list=");
        // Returns the result of ListFormatter.appendList for the builder, the list and the closing
        // '}'.
        return ListFormatter.appendList(sb, list, '}');
    }

    public static final Creator<MainListInfo> CREATOR = new Creator<MainListInfo>() {
        @Override
        public MainListInfo createFromParcel(Parcel in) {
            return new MainListInfo(in);
        }

        @Override
        public MainListInfo[] newArray(int size) {
            return new MainListInfo[size];
        }
    };

}
