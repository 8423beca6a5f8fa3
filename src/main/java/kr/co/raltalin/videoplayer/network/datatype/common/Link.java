/*
 * Holds one link entry as ten strings read by Jackson from JSON keys of the same names, plus
 * constants for the link type values (app, web) and web action values (applink, browser, webview).
 * Unknown JSON keys are ignored on read. The object is copied by a shallow clone and carried
 * through a Parcel as the ten strings in a fixed order.
 */
package kr.co.raltalin.videoplayer.network.datatype.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Link implements Parcelable, Cloneable {

    public static final String TYPE_LINK_APP = "app";
    public static final String TYPE_LINK_WEB = "web";

    /**
     * 웹링크 Action 타입 중 applink
     */
    public static final String TYPE_WEB_ACTION_APP_LINK = "applink";
    /**
     * 웹링크 Action 타입 중 browser
     */
    public static final String TYPE_WEB_ACTION_BROWSER = "browser";
    /**
     * 웹링크 Action 타입 중 webview
     */
    public static final String TYPE_WEB_ACTION_INAPP = "webview";

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("name")
    @JsonRequired
    public String name;
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("type")
    @JsonRequired
    public String type;
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("icon_url")
    @JsonRequired
    public String icon_url;
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("action_url")
    @JsonRequired
    public String action_url;
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("action_type")
    @JsonRequired
    public String action_type;
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("package_name")
    @JsonRequired
    public String package_name;
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("store_url")
    @JsonRequired
    public String store_url;
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("image_url")
    @JsonRequired
    public String image_url;
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("name_en")
    @JsonRequired
    public String name_en;
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("action_title")
    @JsonRequired
    public String action_title;


    public Link() {
    }

    /**
     * Reads the ten strings in the exact order writeToParcel writes them; adding or moving a field
     * means changing both methods together, or values shift into the wrong fields.
     */
    public Link(Parcel in) {
        name = in.readString();
        type = in.readString();
        icon_url = in.readString();
        action_url = in.readString();
        action_type = in.readString();
        package_name = in.readString();
        store_url = in.readString();
        image_url = in.readString();
        name_en = in.readString();
        action_title = in.readString();
    }

    public static final Creator<Link> CREATOR = new Creator<Link>() {
        @Override
        public Link createFromParcel(Parcel in) {
            return new Link(in);
        }

        @Override
        public Link[] newArray(int size) {
            return new Link[size];
        }
    };

    @Override
    public Link clone() {
        Link clone = null;
        try {
            clone = (Link) super.clone();
        } catch ( Exception e ) {}
        return clone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Builds JSON-like text where a null field prints as an empty string, e.g. name null and
        // type "web" start the text as {"name":"", "type":"web", and so on.
        return "{" +
                "\"name\":\"" + (name!=null? name : "") + "\", " +
                "\"type\":\"" + (type!=null? type : "") + "\", " +
                "\"icon_url\":\"" + (icon_url!=null? icon_url : "") + "\", " +
                "\"action_url\":\"" + (action_url!=null? action_url : "") + "\", " +
                "\"action_type\":\"" + (action_type!=null? action_type : "") + "\", " +
                "\"package_name\":\"" + (package_name!=null? package_name : "") + "\", " +
                "\"store_url\":\"" + (store_url!=null? store_url : "") + "\", " +
                "\"image_url\":\"" + (image_url!=null? image_url : "") + "\", " +
                "\"name_en\":\"" + (name_en!=null? name_en : "") + "\", " +
                "\"action_title\":\"" + (action_title!=null? action_title : "") +
                '\"' + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the Parcel layout that Link(Parcel) reads back.
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(icon_url);
        dest.writeString(action_url);
        dest.writeString(action_type);
        dest.writeString(package_name);
        dest.writeString(store_url);
        dest.writeString(image_url);
        dest.writeString(name_en);
        dest.writeString(action_title);
    }
}
