/*
 * Curation-tab flags from the API, held as strings that default to "N". They are parsed by
 * Jackson, carried through a Parcel as two strings in a fixed order, and printed as a JSON-like
 * string.
 */
package kr.co.raltalin.videoplayer.network.datatype;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

/**
 * 큐레이션 탭 사용여부 data type
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CurationTabDisplayInfo implements Parcelable, Cloneable {

    /**
     * API tab_auto_yn
     * 기본값 'N'
     */
    @JsonProperty("tab_auto_yn")
    @JsonRequired
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public String tab_auto_yn;

    /**
     * API tab_random_yn
     * 기본값 'N'
     */
    @JsonProperty("tab_random_yn")
    @JsonRequired
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public String tab_random_yn;


    public CurationTabDisplayInfo() {
        // Jackson only overwrites keys present in the response, so a missing key leaves "N". An
        // explicit JSON null would set null.
        tab_auto_yn = "N";
        tab_random_yn = "N";
    }

    /**
     * Reads tab_auto_yn and then tab_random_yn, the same sequence in which writeToParcel writes
     * them.
     */
    public CurationTabDisplayInfo(Parcel in) {
        tab_auto_yn = in.readString();
        tab_random_yn = in.readString();
    }

    @Override
    public CurationTabDisplayInfo clone() {
        CurationTabDisplayInfo o = null;

        try {
            // super.clone is Object.clone here, so the copy shares the two immutable strings. Any
            // exception is swallowed and yields null.
            o = (CurationTabDisplayInfo) super.clone();
        }
        catch (Exception e) {}

        return o;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tab_auto_yn);
        dest.writeString(tab_random_yn);
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        // A null flag prints as an empty string, e.g. tab_auto_yn "Y" with a null tab_random_yn
        // gives {"tab_auto_yn":"Y", "tab_random_yn":""}.
        return "{"
                + "\"tab_auto_yn\":" + "\"" + ((tab_auto_yn == null) ? "" : tab_auto_yn) + "\""
                + ", \"tab_random_yn\":" + "\"" + ((tab_random_yn == null) ? "" : tab_random_yn) + "\""
                + "}";
    }

    public static final Creator<CurationTabDisplayInfo> CREATOR = new Creator<CurationTabDisplayInfo>() {
        @Override
        public CurationTabDisplayInfo createFromParcel(Parcel in) {
            return new CurationTabDisplayInfo(in);
        }

        @Override
        public CurationTabDisplayInfo[] newArray(int size) {
            return new CurationTabDisplayInfo[size];
        }
    };

}
