/*
 * Describes one service-link entry: a title, an English title, an icon path, a supported-platform
 * string and a Link that holds the link target. Jackson binds it from JSON and ignores unknown
 * keys. When writing JSON, only null fields are omitted, so empty strings are still written.
 * Unlike most of its siblings it does not implement Cloneable. On a Parcel the four strings come
 * first and the Link follows as a nested Parcelable, and both directions must use that order.
 */
package kr.co.raltalin.videoplayer.network.datatype.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;
import kr.co.raltalin.videoplayer.network.datatype.common.Link;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MenuMainServiceLinkInfo implements Parcelable {

    /**
     * 제목
     */
    @JsonRequired
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("title")
    public String title;

    /**
     * 영문제목
     */
    @JsonRequired
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("title_en")
    public String title_en;

    /**
     * 아이콘경로
     */
    @JsonRequired
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("icon_url")
    public String icon_url;

    /**
     * 지원플랫폼
     */
    @JsonRequired
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("supported_platform")
    public String supported_platform;

    /**
     * 링크지향 구분자
     */
    @JsonRequired
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("content")
    public Link content;


    /**
     * The four strings are quoted, with null printed as an empty string. The Link is appended
     * unquoted through its own toString, so it appears as a nested object, and a null Link prints
     * nothing after the colon.
     */
    @Override
    public String toString() {
        return new StringBuilder()
            .append("{\"title\":\"").append(title == null ? "" : title).append("\", ")
            .append( "\"title_en\":\"").append(title_en == null ? "" : title_en).append("\", ")
            .append( "\"icon_url\":\"").append(icon_url == null ? "" : icon_url).append("\", ")
            .append( "\"supported_platform\":\"").append(supported_platform == null ? "" : supported_platform).append("\", ")
            .append( "\"content\":").append(content == null ? "" : content)
            .append('}')
            .toString();
    }

    public MenuMainServiceLinkInfo() {
    }

    public MenuMainServiceLinkInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the strings in the order title, title_en, icon_url, supported_platform and then the
     * Link, using Link's class loader to rebuild the nested object; null stays null.
     */
    private void readFromParcel(Parcel in) {
        title = in.readString();
        title_en = in.readString();
        icon_url = in.readString();
        supported_platform = in.readString();
        content = in.readParcelable(Link.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Link is written last, after the four strings, to match readFromParcel; flags are passed
     * through to the nested write.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(title_en);
        dest.writeString(icon_url);
        dest.writeString(supported_platform);
        dest.writeParcelable(content, flags);
    }

    public static final Creator<MenuMainServiceLinkInfo> CREATOR = new Creator<MenuMainServiceLinkInfo>() {
        @Override
        public MenuMainServiceLinkInfo createFromParcel(Parcel in) {
            return new MenuMainServiceLinkInfo(in);
        }

        @Override
        public MenuMainServiceLinkInfo[] newArray(int size) {
            return new MenuMainServiceLinkInfo[size];
        }
    };
}
