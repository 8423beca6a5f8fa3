/*
 * Terms agreements arrive as bytes and go through JsonParser's class mapping. Location terms
 * arrive as a string and are read field by field with org.json, and both paths return null on a
 * body they cannot read.
 */
package parser;

import android.text.TextUtils;

import org.json.JSONObject;

import kr.co.raltalin.videoplayer.luvstar.data.LuvStarLocationTerms;
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarTerms;

import logging.Logger;

/**
 * Reads the luvstar terms agreement and the location terms agreement (DL, under14, insChk, code).
 */
public final class TermsParser {

    private TermsParser() {
    }

    public static LuvStarTerms parseTerms(byte[] body) {
        return JsonParser.parse(body, LuvStarTerms.class);
    }

    public static LuvStarLocationTerms parseLocationTerms(String body) {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(body);
            LuvStarLocationTerms terms = new LuvStarLocationTerms();
            // The opt getters give defaults for missing keys, false for the flags and 0 for code.
            // So "{}" yields an all-false object with code 0, and only text that is not a JSON
            // object reaches the catch.
            terms.DL = json.optBoolean("DL");
            terms.under14 = json.optBoolean("under14");
            terms.insChk = json.optBoolean("insChk");
            terms.code = json.optInt("code");
            return terms;
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }
}
