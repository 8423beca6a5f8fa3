package kr.co.raltalin.videoplayer.player.data;

import app.intent.PlayerHelpers;
import org.json.JSONObject;

import logging.Logger2;

public class JsonParser {

    /**
     * Never returns null. A missing section or key leaves that field unset, and a malformed
     * section stops parsing but keeps the fields already read.
     */
    public static XcAdInfo parseXcAdInfo(JSONObject json) {
        XcAdInfo ad_info = new XcAdInfo();
        JSONObject tempObj;
        try {
            if (json.has("preroll")) {
                tempObj = json.getJSONObject("preroll");
                if (tempObj.has("link")) {
                    ad_info.prerollLink = tempObj.getString("link");
                }
            }
            if (json.has("midroll")) {
                tempObj = json.getJSONObject("midroll");
                if (tempObj.has("link")) {
                    ad_info.midrollLink = tempObj.getString("link");
                }
                if (tempObj.has("maxsize")) {
                    ad_info.maxSize = tempObj.getString("maxsize");
                }
                if (tempObj.has("minsize")) {
                    ad_info.minSize = tempObj.getString("minsize");
                }
                if (tempObj.has("addsize")) {
                    ad_info.addSize = tempObj.getString("addsize");
                }
            }
            if (json.has("cmparam")) {
                ad_info.cmParam = json.getString("cmparam");
            }
        } catch (Exception e) {
            Logger2.logException(e);
            Logger2.log(PlayerHelpers.concatWithException("parseXcAdInfo_e=", e));
        }
        return ad_info;
    }

    /**
     * Returns "0" for a null string, a missing key or JSON that fails to parse, so callers always
     * get a count string.
     */
    public static String parsePlayerListTotalCount(String key, String json_str) {
        JSONObject json;
        if (json_str == null) {
            return "0";
        }
        try {
            json = new JSONObject(json_str);
            if (json.has(key)) {
                Logger2.logFuncInfo("parsePlayerListTotalCount_json.getString(%s) = %s", key, json.getString(key));
                return json.getString(key);
            }
            return "0";
        } catch (Exception e) {
            Logger2.logException(e);
            Logger2.log(PlayerHelpers.concatWithException("parseSmrClipInfo_e=", e));
            return "0";
        }
    }
}
