/*
 * Describes one main-screen tab (id, default flag, visibility, removability, optional badge) that
 * Jackson maps from JSON and that can be cloned or sent through a Parcel. The nested Converter
 * turns a list of these into a JSONArray string and parses such a string back. On the way out,
 * each element is placed in the array as the object itself, so its toString text becomes the
 * stored value. On the way back, each element is read as a string and reparsed into a JSONObject
 * field by field. Parsing never throws: bad input gives null or skips elements.
 */
package kr.co.raltalin.videoplayer.network.datatype.main.edit;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;
import kr.co.raltalin.videoplayer.network.datatype.main.Badge;

import org.json.JSONArray;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class MainTabEditInfo implements Cloneable, Parcelable {
    /**
     * Kept false, so a malformed string in parseJSONArray fails silently with no stack trace.
     */
    private static final boolean DEBUG_PRINT_LOG = false;

    /** id */
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("tabId")								@JsonRequired
    public String tabId;
    /** 기본탭 여부 */
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("default_tab")						@JsonRequired
    public boolean default_tab;
    /** 노출여부 */
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("visible")							@JsonRequired
    public boolean visible;
    /** 삭제가능여부 */
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("removable")					        @JsonRequired
    public boolean removable;
    /** 배지 */
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty("badge")					        @JsonRequired
    public Badge badge;

    /**
     * Object.clone makes a shallow copy, so the copy shares the original's tabId and badge
     * references, and changes to that badge show in both. Returns null if super.clone throws.
     */
    @Override
    public MainTabEditInfo clone(){
        try {
            return (MainTabEditInfo) super.clone();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public MainTabEditInfo() {
    }

    public MainTabEditInfo(Parcel source) {
        readFromParcel(source);
    }

    /**
     * The sequence must match writeToParcel: visible, removable, badge, tabId, default_tab.
     * Booleans travel as one byte, and any nonzero byte reads as true.
     */
    private void readFromParcel(Parcel source) {
        visible = source.readByte() != 0;
        removable = source.readByte() != 0;
        badge = source.readParcelable(Badge.class.getClassLoader());
        tabId = source.readString();
        default_tab = source.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class Converter {

        public Converter() {
        }

        /**
         * Returns null for a null or empty list and skips null entries. For example, a list of
         * three with one null gives an array of two. Each object is stored as itself, so the
         * array's text form uses the object's toString output for that element.
         */
        public JSONArray createJSONArray(ArrayList<MainTabEditInfo> vodLikeStateList) {
            if(vodLikeStateList == null || vodLikeStateList.size() <= 0)return null;
            final JSONArray jsonArray = new JSONArray();
            for(int i=0; i<vodLikeStateList.size(); i++){
                final MainTabEditInfo vodLike = vodLikeStateList.get(i);
                if(vodLike == null)continue;
                try {
                    jsonArray.put(vodLike);
                }catch (Exception e){}
            }
            return jsonArray;
        }

        public String createJSONArrayString(ArrayList<MainTabEditInfo> vodLikeStateList) {
            final JSONArray jsonArray = createJSONArray(vodLikeStateList);
            // Returns null rather than "[]" when nothing was added, including a list holding only
            // nulls.
            if (jsonArray == null || jsonArray.length() <= 0)return null;
            return jsonArray.toString();
        }

        public JSONArray parseJSONArray(String vodLikeStateListString) {
            // Returns null for an empty string, unparseable text or an empty array, so callers
            // need only one null check.
            if(TextUtils.isEmpty(vodLikeStateListString))return null;
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(vodLikeStateListString);
            }catch (Exception e){
                if(DEBUG_PRINT_LOG)e.printStackTrace();
            }

            if(jsonArray == null || jsonArray.length() <= 0)return null;
            return jsonArray;
        }

        /**
         * Each key is read in its own try, so a missing or mistyped key leaves that field at its
         * default (null or false) without stopping the others. The badge is parsed only when a
         * "badge" object is present; otherwise it stays null.
         */
        public MainTabEditInfo parseMainTabEditInfo(JSONObject jsonObject) {
            if(jsonObject == null)return null;
            final MainTabEditInfo vodLike = new MainTabEditInfo();
            try {vodLike.tabId = jsonObject.getString("tabId");}catch (Exception e){}
            try {vodLike.default_tab = jsonObject.getBoolean("default_tab");}catch (Exception e){}
            try {vodLike.visible = jsonObject.getBoolean("visible");}catch (Exception e){}
            try {vodLike.removable = jsonObject.getBoolean("removable");}catch (Exception e){}

            JSONObject badgeJsonObject = null;
            try {badgeJsonObject = jsonObject.getJSONObject("badge");}catch (Exception e){}
            if(badgeJsonObject != null) {
                final Badge.Converter converter = new Badge.Converter();
                vodLike.badge = converter.parseBadgeObject(badgeJsonObject);
            }

            return vodLike;
        }

        /**
         * Returns null when the string is empty or invalid, but an empty list when the array
         * parses yet every element is skipped.
         */
        public ArrayList<MainTabEditInfo> parseMainTabEditInfoListString(String vodLikeStateListString) {
            final JSONArray jsonArray = parseJSONArray(vodLikeStateListString);
            if(jsonArray == null || jsonArray.length() <= 0)return null;
            final ArrayList<MainTabEditInfo> vodLikeStateList = new ArrayList<MainTabEditInfo>();
            for(int i=0; i< jsonArray.length(); i++){
                String jsonArrayElement = null;
                // getString gives the element as text, whether it was stored as a quoted string
                // (as createJSONArray produces) or as a nested object. Either form is then
                // reparsed by new JSONObject.
                try {jsonArrayElement = jsonArray.getString(i);}catch (Exception e){}
                if(TextUtils.isEmpty(jsonArrayElement))continue;

                JSONObject jsonObject = null;
                try {jsonObject = new JSONObject(jsonArrayElement);}catch (Exception e){}

                // If the element was not valid JSON, jsonObject stays null, parseMainTabEditInfo
                // returns null and the element is dropped.
                final MainTabEditInfo vodLike = parseMainTabEditInfo(jsonObject);
                if(vodLike != null){
                    vodLikeStateList.add(vodLike);
                }
            }

            return vodLikeStateList;
        }
    }

    @Override
    public String toString() {
        // Builds the text that createJSONArray's output carries for each element. Only tabId is
        // quoted, the booleans are written bare, and "badge" is appended from Badge's own toString
        // only when badge is non-null, so parseMainTabEditInfo then leaves it null.
        final StringBuilder sb = new StringBuilder("{");
        sb.append("\"tabId\":\"").append(tabId == null ? "" : tabId).append("\"");
        sb.append(",\"default_tab\":").append(default_tab);
        sb.append(",\"visible\":").append(visible);
        sb.append(",\"removable\":").append(removable);
        if(badge != null) {
            sb.append(",\"badge\":").append(badge);
        }
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes booleans as 1 or 0 bytes. writeParcelable accepts a null badge, which
        // readParcelable restores as null.
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeByte((byte) (removable ? 1 : 0));
        dest.writeParcelable(badge, flags);
        dest.writeString(tabId);
        dest.writeByte((byte) (default_tab ? 1 : 0));
    }

    public static final Parcelable.Creator<MainTabEditInfo> CREATOR = new Parcelable.Creator<MainTabEditInfo>() {
        @Override
        public MainTabEditInfo createFromParcel(Parcel source) {
            return new MainTabEditInfo(source);
        }

        @Override
        public MainTabEditInfo[] newArray(int size) {
            return new MainTabEditInfo[size];
        }
    };
}
