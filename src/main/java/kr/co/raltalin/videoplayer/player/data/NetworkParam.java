/*
 * Carries one request's settings through a network call: URL, method, JWT, user agent and
 * language. It also holds the mode, extra data, attached object and listener that NetworkThread
 * hands back with the result, and its setters return this for chaining.
 */
package kr.co.raltalin.videoplayer.player.data;

import android.text.TextUtils;


import app.intent.PlayerHelpers;

import java.util.HashMap;

/**
 * App, 방송별 동적으로 가지는 데이터 정의
 */
public class NetworkParam
{
    public int mode = 0;
    public String url = "";                                 // HTTP primitive
    public String extraParam;                               // 추가로 받아온 데이터를 처리해야 할 경우.
    public String message = "";                             // HTTP primitive
    public String response = "";                            // HTTP primitive (application의 output)
    public int contentType = 0;                             // HTTP primitive
    public String method = "GET";
    public Object obj;
    public HashMap<String, String> arrExtraParams;
    public NetworkDataListener listener;
    public String JWTToken = "";
    public String userAgent = "";
    public String lang = "";

    public NetworkParam()
    {
        // The map starts empty; NetworkThread picks the map-taking callback only when it holds at
        // least one entry.
        arrExtraParams = new HashMap<>();
    }

    public NetworkParam setJWTToken(String JWTToken)
    {
        this.JWTToken = JWTToken;
        return this;
    }

    public NetworkParam setLang(String lang)
    {
        this.lang = lang;
        return this;
    }

    /**
     * Appends the version to a fixed browser-style user agent, using "1.0.0" when the version is
     * null or empty.
     */
    public NetworkParam setUserAgent(String versionName)
    {
        userAgent = "Mozilla/5.0 (Linux; Android 6.0.1; SM-G930L Build/MMB29K; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/54.0.2840.85 Mobile Safari/537.36 SBSApp/" + (TextUtils.isEmpty(versionName) ? "1.0.0" : versionName);
        return this;
    }

    /**
     * Like the one-argument form but adds a language tag defaulting to "ko", so ("", null) ends in
     * "1.0.0 (Lang;ko)".
     */
    public NetworkParam setUserAgent(String versionName, String lang)
    {
        userAgent = PlayerHelpers.concat(
                "Mozilla/5.0 (Linux; Android 6.0.1; SM-G930L Build/MMB29K; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/54.0.2840.85 Mobile Safari/537.36 SBSApp/",
                TextUtils.isEmpty(versionName) ? "1.0.0" : versionName,
                " (Lang;",
                TextUtils.isEmpty(lang) ? "ko" : lang,
                ")"
        );
        return this;
    }
}
