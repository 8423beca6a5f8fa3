/*
 * Models one tab of a sub list: its nested content, id, name, platform string, item style and log
 * info. content, item_style and log are Parcelable objects that are written with writeParcelable
 * and read back with their own class loaders, interleaved with the string fields in a fixed order.
 * The two getters return the content's data URL and type, falling back to an empty string when
 * content is null, so callers need not check content first.
 */
package kr.co.raltalin.videoplayer.network.datatype.main;

import android.os.Parcel;
import android.os.Parcelable;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;
import kr.co.raltalin.videoplayer.network.datatype.common.GALogInfo;

/**
 * 동영상 서브 리스트 서브용 탭
 */
public class AVSubListTab implements Parcelable, Cloneable {
    public AVSubListTabContent content; // 하부 데이터임
    public String id;
    @JsonRequired public MainItemStylesInfo item_style;
    public GALogInfo log;
    public String name;
    public String supported_platform;
    public AVSubListTab() {
        super();
    }

    public AVSubListTab(Parcel in) {
        // Each nested object is read with its own class's loader so that readParcelable can find
        // the right CREATOR. A null written in this slot reads back as null.
        content = in.readParcelable(AVSubListTabContent.class.getClassLoader());
        id = in.readString();
        item_style = in.readParcelable(MainItemStylesInfo.class.getClassLoader());
        log = in.readParcelable(GALogInfo.class.getClassLoader());
        name = in.readString();
        supported_platform = in.readString();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("{");
        sb.append("content=").append(content);
        sb.append(", id='").append(id).append('\'');
        sb.append(", item_style=").append(item_style);
        sb.append(", log=").append(log);
        sb.append(", name='").append(name).append('\'');
        sb.append(", supported_platform='").append(supported_platform).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public AVSubListTab clone() {
        try {
            // The copy is shallow: content, item_style and log stay shared with the tab it was
            // cloned from, so a change to a nested object through the clone shows in both tabs.
            return (AVSubListTab) super.clone();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 서브리스트용 값 추출 (content 가 없으면 빈 문자열)
     */
    public String getContentSubListDataURL() {
        String ret = "";
        // content == null == false parses as (content == null) == false, meaning content is
        // present. If content is present but its sublist_data_url is null, null is returned, not
        // an empty string.
        if (content == null == false) {
            ret = content.sublist_data_url;
        }
        return ret;
    }

    /**
     * 탭 타입 정보 (content 가 없으면 빈 문자열)
     */
    public String getContentType() {
        String ret = "";
        if (content == null == false) {
            // Same rule as above: a present content with a null type returns null, and only a
            // missing content gives the empty string.
            ret = content.type;
        }
        return ret;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is content, id, item_style, log, name, supported_platform, and it must
        // match the Parcel constructor exactly.
        dest.writeParcelable(content, flags);
        dest.writeString(id);
        dest.writeParcelable(item_style, flags);
        dest.writeParcelable(log, flags);
        dest.writeString(name);
        dest.writeString(supported_platform);
    }
    public static final Creator<AVSubListTab> CREATOR = new Creator<AVSubListTab>() {
        @Override
        public AVSubListTab createFromParcel(Parcel in) {
            return new AVSubListTab(in);
        }

        @Override
        public AVSubListTab[] newArray(int size) {
            return new AVSubListTab[size];
        }
    };
}
