/*
 * Holds one main-screen tab entry from the server and moves it between three forms. Jackson maps
 * JSON keys onto the public fields, and Parcelable packs the entry for passing between Android
 * components. The nested Converter turns lists of entries into org.json arrays or strings and
 * back. The JSON text Converter writes comes from toString, and the reading side parses each
 * element as an object key by key, so the two must agree on key names. writeToParcel and
 * readFromParcel share one fixed field order, and clone gives a shallow copy.
 */
package kr.co.raltalin.videoplayer.network.datatype.main;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;
import kr.co.raltalin.videoplayer.network.datatype.main.edit.MainTabEditInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keys in server JSON that have no matching field are skipped, so added server keys don't make
 * Jackson deserialization throw.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MainTabInfo implements Parcelable, Cloneable {

    private static final boolean DEBUG_PRINT_LOG = false;

    @JsonProperty("id")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public String id;

    @JsonProperty("name")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String name;

    @JsonProperty("supported_platform")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String supported_platform;

    @JsonProperty("default_tab")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public boolean default_tab;

    @JsonProperty("tab_attribute")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String tab_attribute;

    @JsonProperty("edit")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public MainTabEditInfo edit;

    @JsonProperty("type")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String type;

    @JsonProperty("url")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String url;

    @JsonProperty("location_enabled")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public boolean location_enabled;

    @JsonProperty("url_params")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String url_params;

    @JsonProperty("url_sub_path")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String url_sub_path;

    @JsonProperty("name_en")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String name_en;

    @JsonProperty("auto_reload")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public boolean auto_reload;

    @JsonProperty("badge_new")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public Badge badge_new;

    @JsonProperty("redirectable")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public boolean redirectable;

    @JsonProperty("layout_type")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public String layout_type;

    @JsonProperty("login_reload")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonRequired
    public boolean login_reload;

    /**
     * Starts as an empty list, so an instance made by the no-argument constructor, as Jackson
     * does, has a list even when the key is absent.
     */
    @JsonProperty("exception_prefix_urls")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public ArrayList<String> exception_prefix_urls = new ArrayList<>();

    /**
     * Jackson and Converter both create an empty instance through this constructor and then assign
     * fields one by one.
     */
    public MainTabInfo() { }

    public MainTabInfo(Parcel p) {
        this.readFromParcel(p);
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding, removing or reordering a field on only one side shifts every later read.
     * Booleans travel as one byte: true is written as 1 and read back as 1 != 0, which is true.
     */
    private void readFromParcel(Parcel p) {
        this.id = p.readString();
        this.name = p.readString();
        this.supported_platform = p.readString();
        this.default_tab = p.readByte() != 0;
        this.tab_attribute = p.readString();
        // Nested objects need their class loader so the Parcel can find their CREATOR; a null
        // written by writeParcelable reads back as null.
        this.edit = p.readParcelable(MainTabEditInfo.class.getClassLoader());
        this.type = p.readString();
        this.url = p.readString();
        this.location_enabled = p.readByte() != 0;
        this.url_params = p.readString();
        this.url_sub_path = p.readString();
        this.name_en = p.readString();
        this.auto_reload = p.readByte() != 0;
        this.badge_new = p.readParcelable(Badge.class.getClassLoader());
        this.redirectable = p.readByte() != 0;
        this.layout_type = p.readString();
        this.login_reload = p.readByte() != 0;
        // A list that was written as null comes back null here, not as the empty list the field
        // starts with.
        this.exception_prefix_urls = p.createStringArrayList();
    }

    @Override
    public MainTabInfo clone() {
        try {
            // Object.clone copies field by field, so edit, badge_new and exception_prefix_urls are
            // shared with the original: adding a URL to one instance's list shows up in the other.
            // The null branch is never reached because the class implements Cloneable.
            return (MainTabInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            return  null;
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the Parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public String toString() {
        // Builds JSON-shaped text by hand, and Converter depends on it, because org.json writes a
        // non-JSON value such as this object through its toString. Null strings become "" so the
        // key stays present. edit and badge_new are omitted when null and otherwise inlined
        // through their own toString. Example: id null and name "Home" give text starting
        // {"id":"","name":"Home".
        StringBuilder builder = new StringBuilder();
        builder.append("{\"id\":\"").append(this.id == null ? "" : this.id);
        builder.append("\",\"name\":\"").append(this.name == null ? "" : this.name);
        builder.append("\",\"supported_platform\":\"").append(this.supported_platform == null ? "" : this.supported_platform);
        builder.append("\",\"default_tab\":").append(this.default_tab);
        builder.append(",\"tab_attribute\":").append(this.tab_attribute);
        if (this.edit != null) {
            builder.append(",\"edit\":").append(this.edit);
        }
        builder.append(",\"type\":\"").append(this.type == null ? "" : this.type);
        builder.append("\",\"url\":\"").append(this.url == null ? "" : this.url);
        builder.append("\",\"location_enabled\":\"").append(this.location_enabled);
        builder.append(",\"url_params\":\"").append(this.url_params == null ? "" : this.url_params);
        builder.append("\",\"url_sub_path\":\"").append(this.url_sub_path == null ? "" : this.url_sub_path);
        builder.append("\",\"name_en\":\"").append(this.name_en == null ? "" : this.name_en);
        builder.append("\",\"auto_reload\":").append(this.auto_reload);
        if (this.badge_new != null) {
            builder.append(",\"badge_new\":").append(this.badge_new);
        }
        builder.append(",\"redirectable\":").append(this.redirectable);
        builder.append(",\"layout_type\":\"").append(this.layout_type == null ? "" : this.layout_type);
        builder.append("\",\"login_reload\":").append(this.login_reload);
        builder.append('}');
        return builder.toString();
    }


    /**
     * Holds no state, so callers can create one per use. It converts between lists of MainTabInfo
     * and org.json arrays or their string form.
     */
    public static class Converter {

        public Converter() { }


        /*
            ArrayList<MainTabInfo> 객체를 JSONArray 객체로 변환
         */
        public JSONArray createJSONArray(ArrayList<MainTabInfo> list) {
            // Null or empty input gives null rather than an empty array. Null items are skipped,
            // so a list holding only nulls yields an empty array.
            if (list != null && list.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < list.size(); i++) {
                    MainTabInfo item = list.get(i);
                    if (item != null) {
                        try {
                            // Stores the object itself. When the array is turned into text,
                            // org.json writes it through toString as a quoted string rather than a
                            // nested object, which parseMainTabInfoListString reads back with
                            // getString.
                            jsonArray.put(item);
                        } catch (Exception ignored) { }
                    }
                }
                return jsonArray;
            }

            return null;
        }


        /*
            ArrayList<MainTabInfo> 객체를 JSONArray 객체를 경유해 String 형으로 변환
         */
        public String createJSONArrayString(ArrayList<MainTabInfo> list) {
            JSONArray jsonArray = createJSONArray(list);

            // An empty array is treated like null; for example, a list of two nulls gives an empty
            // array above and so null here.
            if (jsonArray != null && jsonArray.length() > 0) {
                return jsonArray.toString();
            }

            return null;
        }


        /*
            String 형태의 json 배열 데이터를 JSONArray 객체로 변환
        */
        public JSONArray parseJSONArray(String datas) {
            // Null, empty, malformed and empty-array text such as "[]" all give null, so callers
            // need to check only one value.
            if (TextUtils.isEmpty(datas)) {
                return null;
            }

            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(datas);
            } catch (Exception ignored) { }

            if (jsonArray != null && jsonArray.length() > 0) {
                return jsonArray;
            }

            return null;
        }


        /*
            JSONArray 형식의 json 배열 String 객체를 ArrayList<MainTabInfo> 객체로 변환
         */
        public ArrayList<MainTabInfo> parseMainTabInfoListString(String datas) {
            // Returns null when the text holds no usable array. Otherwise it returns one entry per
            // element that parses as an object, so the list can be shorter than the array.
            JSONArray jsonArray = parseJSONArray(datas);

            if (jsonArray != null && jsonArray.length() > 0) {
                ArrayList<MainTabInfo> list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    String str = null;
                    try {
                        // getString accepts both the quoted object text written by createJSONArray
                        // and a nested object, which it returns as JSON text.
                        str = jsonArray.getString(i);
                    } catch (Exception ignored) { }

                    // A missing or empty element is skipped instead of aborting the whole list.
                    if (TextUtils.isEmpty(str)) {
                        continue;
                    }

                    JSONObject jobj = null;
                    try {
                        jobj = new JSONObject(str);
                    } catch (Exception ignored) { }

                    // Elements whose text is not a JSON object are dropped the same way.
                    if (jobj == null) {
                        continue;
                    }

                    // Each key is read in its own try, so a missing or wrongly typed key leaves
                    // that field at its default (null or false) while the rest still load.
                    // login_reload and exception_prefix_urls are not read here and keep false and
                    // the empty list.
                    MainTabInfo data = new MainTabInfo();

                    try {
                        data.id = jobj.getString("id");
                    } catch (Exception ignored) { }

                    try {
                        data.type = jobj.getString("type");
                    } catch (Exception ignored) { }

                    try {
                        data.name = jobj.getString("name");
                    } catch (Exception ignored) { }

                    try {
                        data.name_en = jobj.getString("name_en");
                    } catch (Exception ignored) { }

                    try {
                        data.supported_platform = jobj.getString("supported_platform");
                    } catch (Exception ignored) { }

                    try {
                        data.default_tab = jobj.getBoolean("default_tab");
                    } catch (Exception ignored) { }

                    try {
                        data.tab_attribute = jobj.getString("tab_attribute");
                    } catch (Exception ignored) { }

                    try {
                        data.url = jobj.getString("url");
                    } catch (Exception ignored) { }

                    try {
                        data.location_enabled = jobj.getBoolean("location_enabled");
                    } catch (Exception ignored) { }

                    try {
                        data.url_params = jobj.getString("url_params");
                    } catch (Exception ignored) { }

                    try {
                        data.url_sub_path = jobj.getString("url_sub_path");
                    } catch (Exception ignored) { }

                    try {
                        data.redirectable = jobj.getBoolean("redirectable");
                    } catch (Exception ignored) { }

                    try {
                        data.auto_reload = jobj.getBoolean("auto_reload");
                    } catch (Exception ignored) { }

                    try {
                        data.layout_type = jobj.getString("layout_type");
                    } catch (Exception ignored) { }

                    JSONObject jobjEdit = null;
                    try {
                        // getJSONObject throws when the key is missing or not an object, which
                        // leaves jobjEdit null and edit unset.
                        jobjEdit = jobj.getJSONObject("edit");
                    } catch (Exception ignored) { }

                    if (jobjEdit != null) {
                        // The nested object goes to MainTabEditInfo's own converter, and its
                        // result is stored as returned.
                        data.edit = (new MainTabEditInfo.Converter()).parseMainTabEditInfo(jobjEdit);
                    }

                    JSONObject jobjBadgeNew = null;
                    try {
                        jobjBadgeNew = jobj.getJSONObject("badge_new");
                    } catch (Exception ignored) { }

                    if (jobjBadgeNew != null) {
                        // badge_new is filled the same way through Badge's converter, and only
                        // when the key holds an object.
                        data.badge_new = (new Badge.Converter()).parseBadgeObject(jobjBadgeNew);
                    }

                    list.add(data);
                }

                return list;
            }

            return null;
        }

    }


    /**
     * Must write in the same order readFromParcel reads; booleans go as one byte, 1 for true and 0
     * for false.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.supported_platform);
        dest.writeByte((byte) (this.default_tab ? 1 : 0));
        dest.writeString(this.tab_attribute);
        dest.writeParcelable(this.edit, flags);
        dest.writeString(this.type);
        dest.writeString(this.url);
        dest.writeByte((byte) (this.location_enabled ? 1 : 0));
        dest.writeString(this.url_params);
        dest.writeString(this.url_sub_path);
        dest.writeString(this.name_en);
        dest.writeByte((byte) (this.auto_reload ? 1 : 0));
        dest.writeParcelable(this.badge_new, flags);
        dest.writeByte((byte) (this.redirectable ? 1 : 0));
        dest.writeString(this.layout_type);
        dest.writeByte((byte) (this.login_reload ? 1 : 0));
        dest.writeStringList(this.exception_prefix_urls);
    }

    /**
     * Android rebuilds instances through this field: createFromParcel hands the Parcel to the
     * reading constructor, and newArray returns an array filled with nulls.
     */
    public static final Parcelable.Creator<MainTabInfo> CREATOR = new Parcelable.Creator<MainTabInfo>() {
        public MainTabInfo createFromParcel(Parcel source) {
            return new MainTabInfo(source);
        }

        public MainTabInfo[] newArray(int size) {
            return new MainTabInfo[size];
        }
    };

}
