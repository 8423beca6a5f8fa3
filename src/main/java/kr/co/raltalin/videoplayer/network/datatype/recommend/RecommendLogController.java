/*
 * Sends one AVTypeRecommendLog as a POST request through the shared RequestManager, using a
 * controller held as a singleton that release can drop and getInstance will recreate. request
 * checks the log and the URL, points RequestManager at that URL, and builds an uncached request
 * with the caller's callback. The request's "json" body parameter holds the serialized log, and
 * the request is then queued.
 */
package kr.co.raltalin.videoplayer.network.datatype.recommend;

import android.content.Context;

import com.android.volley.Request;

import logging.Logger;

import request.RequestManager;

import rg.TMoneyCallback;

import kr.co.raltalin.videoplayer.network.datatype.common.RBARequest;

import util.LocaleUtil;

public class RecommendLogController {

    public RecommendLogController() {
    }

    public enum URLType {
        URL_TYPE_MAIN("main"),
        URL_TYPE_SUB_LIST("sublist"),
        URL_TYPE_PLAY("play");

        private String detail;

        URLType(String detail) {
            this.detail = detail;
        }

        public String getDetail() {
            return detail;
        }

    }

    public enum API {
        RL(
                "RL",
                "http://stats.example/contentviewdev.playlog",
                "https://stats.example/contentview.playlog"
        );

        private String dev;
        private String rel;
        private String logType;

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

        /**
         * Always returns the rel address, so this method never selects dev.
         */
        public String getURL() {
            return getRel();
        }
    }

    /**
     * The instance is created eagerly. After release sets it to null, the next getInstance call
     * builds a new one.
     */
    private static RecommendLogController sInstance = new RecommendLogController();

    public static synchronized RecommendLogController getInstance() {
        if (sInstance == null) {
            sInstance = new RecommendLogController();
        }
        return sInstance;
    }

    public void release() {
        if (sInstance != null)
            sInstance = null;
    }


    /**
     * Returns true as soon as the request is queued, not when the server answers. A null log or an
     * invalid URL returns false, and so does any exception, which is logged first.
     */
    public boolean request(Context context, API api, URLType type, AVTypeRecommendLog avTypeRecommendLog, TMoneyCallback callback) {
        boolean returnValue = false;
        try {
            if (avTypeRecommendLog == null) {
                Logger.log("-- 데이터가 없음!");
                return returnValue;
            }

            RequestManager rm = RequestManager.getInstance();
            // init is called with the caller's context on every request, before the manager is
            // used.
            rm.init(context);

            String url = api.getURL();
            if (!LocaleUtil.isValidUrl(url)) {
                Logger.log("-- 적절한 마케팅 로그 URL이 아님!");
                return false;
            }

            rm.setBaseUrl(url);

            RBARequest request = rm.createRequest(Request.Method.POST, url, callback);

            String param = RecommendLogUtil.makeJSONString(avTypeRecommendLog);

            request.putBodyParameter("json", param);

            // Turning the cache off means each log POST goes to the network instead of being
            // answered from Volley's cache.
            request.setShouldCache(false);

            // Tagging the request with its URL lets queued requests for this endpoint be
            // identified by that tag.
            request.setTag(url);
            rm.addRequest(request);

            returnValue = true;
        } catch (Exception e) {
            Logger.logException(e);
        }
        return returnValue;
    }
}
