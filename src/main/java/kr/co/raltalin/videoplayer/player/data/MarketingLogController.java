/*
 * Posts marketing log data as JSON to one of three log endpoints with OkHttp. A caller gets the
 * shared instance, picks an API value whose release URL becomes the target, and calls request with
 * the data and an optional callback. The call is queued asynchronously and its outcome reaches
 * only that callback. The static instance is created eagerly; release clears it, and the next
 * getInstance builds a new one.
 */
package kr.co.raltalin.videoplayer.player.data;

import android.content.Context;
import android.webkit.URLUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.player2.AppConfig;
import app.resource.HttpClientKt;

import logging.Logger2;

public class MarketingLogController {

    private static MarketingLogController sInstance = new MarketingLogController();

    /**
     * Synchronized so that two threads calling after release cannot each build their own instance.
     */
    public static synchronized MarketingLogController getInstance() {
        if (sInstance == null) {
            sInstance = new MarketingLogController();
        }
        return sInstance;
    }

    /**
     * The constructor is public, so instances besides the shared one can be made; instances hold
     * no fields of their own.
     */
    public MarketingLogController() {
    }

    /**
     * Only drops the static reference; code that already holds the old instance can keep using it.
     */
    public void release() {
        if (sInstance != null) {
            sInstance = null;
        }
    }


    /**
     * Each log kind carries its type code, a development URL and a release URL; getURL returns the
     * release URL, so request always posts to the release endpoint.
     */
    public enum API {
        SR("SR"
                , "http://log.cloud.example/appdev.playlog"
                , "https://log.cloud.example/app.playlog"
        ), VW("VW"
                , "http://log.cloud.example/appdev.viewlog"
                , "https://log.cloud.example/app.viewlog"
        ), EX("EX"
                , "http://log.cloud.example/appdev.executionlog"
                , "https://log.cloud.example/app.executionlog"
        );

        private String logType;
        private String dev;
        private String rel;

        API(String logType, String dev, String rel) {
            this.logType = logType;
            this.dev = dev;
            this.rel = rel;
        }

        public String getDev() {
            return dev;
        }

        public String getLogType() {
            return logType;
        }

        public String getRel() {
            return rel;
        }

        public String getURL() {
            return getRel();
        }
    }

    /**
     * Maps each URL kind to a short detail string.
     */
    public enum URLType {

        URL_TYPE_MAIN("main")
        , URL_TYPE_SUB_LIST("sublist")
        , URL_TYPE_PLAY("play")
        ;

        private String detail;

        URLType(String detail) {
            this.detail = detail;
        }

        public String getDetail() {
            return detail;
        }
    }

    /**
     * Returns true once the call has been handed off, not when the server accepts it. Returns
     * false when data is null, when the release URL is not a network URL, or when building the
     * request throws. The callback may be null.
     */
    public boolean request(
            Context context
            , API mType
            , URLType urlType
            , AVTypeMarketingLog data
            , Callback callback) {

        try {
            if (data == null) {
                Logger2.log("-- 데이터가 없음!");
                return false;
            }
            String url = mType.getURL();
            if (!URLUtil.isNetworkUrl(url)) {
                Logger2.log("-- 적절한 마케팅 로그 URL이 아님!");
                return false;
            }
            if (AppConfig.AppSettings.APP.logEnabled) {
                Logger2.logFormat("++ URL: [%s]", url);
            }
            String json_param = MarketingLogUtil.makeJSONString(data);

            // A new client is built for every request.
            OkHttpClient client = new OkHttpClient.Builder().build();

            Request request;
            // The body is one JSON object with the payload as its "json" field. For example, a
            // payload of {"a":1} is sent as {"json": {"a":1}}.
            request = new Request.Builder()
                    .url(url)
                    .post(RequestBody.create(MediaType.parse("application/json"),
                            "{\"json\": "
                                    + json_param
                                    + "}"))
                    .build();

            // The wrapper forwards failures and responses to the caller's callback only when one
            // was given.
            HttpClientKt.enqueueSafely(client.newCall(request), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (callback != null) {
                        callback.onFailure(call, e);
                    }
                }

                @Override
                public void onResponse(Call call, final Response response) {
                    // response 는 콜백 처리 후 항상 닫힘
                    try (response) {
                        if (callback != null) {
                            callback.onResponse(call, response);
                        }
                    } catch (Throwable throwable) {
                        Logger2.logThrowable(throwable);
                    }
                }
            });
        } catch (Exception e) {
            Logger2.logException(e);
            return false;
        }

        return true;
    }
}
