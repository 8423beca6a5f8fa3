/*
 * Curation-tab content item that adds no state of its own to MainItemInfo: parceling and cloning
 * go straight to the superclass, and only toString and the typed CREATOR belong to this class. A
 * Parcel filled by writeToParcel is read back through CREATOR and the Parcel constructor, so both
 * sides follow the superclass field sequence exactly.
 */
package kr.co.raltalin.videoplayer.network.datatype;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import kr.co.raltalin.videoplayer.network.datatype.main.MainItemInfo;

/**
 * 큐레이션탭 - 콘텐츠 정보 data type
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CurationItemInfo extends MainItemInfo {

    public CurationItemInfo() {
    }

    /**
     * Reads nothing itself. Any field added to this class must be read here after super(in), and
     * written in writeToParcel after super.writeToParcel, in the same order.
     */
    public CurationItemInfo(Parcel in) {
        super(in);
    }

    @Override
    public CurationItemInfo clone() {
        // Any exception from the superclass clone is swallowed and null is returned, so callers
        // must check the result.
        try {
            return (CurationItemInfo) super.clone();
        }
        catch (Exception e) {}

        return null;
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    /** {@inheritDoc} */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        // Builds a JSON-like object by hand from the inherited fields. Each value is wrapped in
        // quotes as it stands, and null is shown as an empty string, e.g. a null pc_title gives
        // "pc_title":"".
        return "{"
                + "\"ord_no\":" + "\"" + ((ord_no == null) ? "" : ord_no) + "\""
                + ", \"tab_no\":" + "\"" + ((tab_no == null) ? "" : tab_no) + "\""
                + ", \"pc_title\":" + "\"" + ((pc_title == null) ? "" : pc_title) + "\""
                + ", \"pc_img_url\":" + "\"" + ((pc_img_url == null) ? "" : pc_img_url) + "\""
                + ", \"pc_content\":" + "\"" + ((pc_content == null) ? "" : pc_content) + "\""
                + ", \"pc_img_link\":" + "\"" + ((pc_img_link == null) ? "" : pc_img_link) + "\""
                + ", \"pc_img_link_new\":" + "\"" + ((pc_img_link_new == null) ? "" : pc_img_link_new) + "\""
                + ", \"m_title\":" + "\"" + ((m_title == null) ? "" : m_title) + "\""
                + ", \"m_img_url\":" + "\"" + ((m_img_url == null) ? "" : m_img_url) + "\""
                + ", \"m_content\":" + "\"" + ((m_content == null) ? "" : m_content) + "\""
                + ", \"m_img_link\":" + "\"" + ((m_img_link == null) ? "" : m_img_link) + "\""
                + ", \"m_img_link_new\":" + "\"" + ((m_img_link_new == null) ? "" : m_img_link_new) + "\""
                + ", \"media_type\":" + "\"" + ((media_type == null) ? "" : media_type) + "\""
                + ", \"media_no\":" + "\"" + ((media_no == null) ? "" : media_no) + "\""
                + "}";
    }

    /**
     * Lets Parcel.createTypedArrayList, as used by CurationListInfo, rebuild elements as this
     * subclass rather than as MainItemInfo.
     */
    public static final Creator<CurationItemInfo> CREATOR = new Creator<CurationItemInfo>() {
        @Override
        public CurationItemInfo createFromParcel(Parcel in) {
            return new CurationItemInfo(in);
        }

        @Override
        public CurationItemInfo[] newArray(int size) {
            return new CurationItemInfo[size];
        }
    };

}
