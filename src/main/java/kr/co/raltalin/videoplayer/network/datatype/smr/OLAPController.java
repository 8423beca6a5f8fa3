/*
 * Sends one OLAP statistics hit as an uncached GET through the shared RequestManager. request
 * validates a TypeOLAP, stamps its requesttime, builds the query URL with makeURL and queues it
 * with the given callback. The controller itself is a lazily recreated singleton.
 */
package kr.co.raltalin.videoplayer.network.datatype.smr;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;

import logging.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

import request.RequestManager;

import rg.TMoneyCallback;

import util.LocaleUtil;

public class OLAPController {
    public final static String URL_API_PREFIX = "http://stats.video-log.example/api/v1/olap/olap.sb";
    /**
     * Has sixteen %s slots, and makeURL passes its arguments in exactly this order, so adding or
     * moving a parameter means changing both.
     */
    public final static String URL_API_FORMAT = URL_API_PREFIX + "?version=%s&requesttime=%s&media=%s&site=%s&page=%s&layout=%s&cpid=%s&channelid=%s&section=%s&brand=%s&programid=%s&clipid=%s&targetclipid=%s&recomedia=%s&device=%s&timestamp=%s";
    private static OLAPController sInstance = new OLAPController();

    public synchronized static OLAPController getInstance() {
        if (sInstance == null) {
            sInstance = new OLAPController();
        }
        return sInstance;
    }

    /**
     * Clears the static instance; a later getInstance builds a new one, while references already
     * held keep working.
     */
    public void release() {
        if (sInstance != null)
            sInstance = null;
    }

    /**
     * Rejects the data unless exactly one of clipid and targetclipid is non-empty and timestamp is
     * positive; with both IDs set it returns false. Returns true once the request is queued, and
     * false on any rejection or exception.
     */
    public synchronized boolean request(Context context, TypeOLAP data, TMoneyCallback callback) {
        try {
            if (data == null) {
                Logger.debug("-- 데이터가 없음!");
                return false;
            } else if (TextUtils.isEmpty(data.clipid) && TextUtils.isEmpty(data.targetclipid)) {
                Logger.debug("-- 클립 ID와 선택 클립 ID 둘 다 없음!");
                return false;
            } else if (!TextUtils.isEmpty(data.clipid) && !TextUtils.isEmpty(data.targetclipid)) {
                Logger.debug("-- 클립 ID와 선택 클립 ID 둘 다 있음!");
                return false;
            } else if (data.timestamp <= 0) {
                Logger.debug("-- 타임스탬프가 없음!");
                return false;
            }

            final RequestManager manager = RequestManager.getInstance();
            manager.init(context);

            data.requesttime = makeRequestTime();

            if (!LocaleUtil.isValidRequestTime(data.requesttime)) {
                Logger.debug("-- 요청시간이 없음!");

                // Up to three further attempts regenerate the time; if all of them stay invalid,
                // the hit is dropped and false is returned.
                for (int index = 0; index < 3; index++) {
                    data.requesttime = makeRequestTime();
                    if (LocaleUtil.isValidRequestTime(data.requesttime)) {
                        break;
                    }
                }

                if (!LocaleUtil.isValidRequestTime(data.requesttime)) {
                    return false;
                }
            }

            Request request = manager.createRequest(Request.Method.GET, makeURL(data), callback);
            request.setTag(URL_API_PREFIX);
            request.setShouldCache(false);

            // The tag set just above is cancelled before this request is added, which targets any
            // earlier OLAP request still pending under that tag.
            manager.cancel(URL_API_PREFIX);
            manager.addRequest(request);

            return true;
        } catch (Exception e) {
            Logger.error(e);
        }

        return false;
    }

    /**
     * Formats the current time as yyyyMMddHHmmss in the default time zone, or returns "" if
     * formatting throws.
     */
    private String makeRequestTime() {
        try {
            Date dt = new Date(System.currentTimeMillis());
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");

            return format.format(dt);
        } catch (Exception e) {
            Logger.error(e);
        }

        return "";
    }

    public static String makeURL(TypeOLAP data) {
        if (data == null) {
            return "";
        }

        try {
            // Replaces a null or empty ID with "" on the passed object itself, so the caller's
            // TypeOLAP is changed; only one branch runs per call.
            if (TextUtils.isEmpty(data.clipid)) {
                data.clipid = "";
            } else if (TextUtils.isEmpty(data.targetclipid)) {
                data.targetclipid = "";
            }

            // Every value goes through nonNull, and timestamp is rendered with String.valueOf, so
            // 1234 ends the query as timestamp=1234.
            return String.format(URL_API_FORMAT, LocaleUtil.nonNull(data.version), LocaleUtil.nonNull(data.requesttime), LocaleUtil.nonNull(data.media), LocaleUtil.nonNull(data.site), LocaleUtil.nonNull(data.page), LocaleUtil.nonNull(data.layout), LocaleUtil.nonNull(data.cpid), LocaleUtil.nonNull(data.channelid), LocaleUtil.nonNull(data.section), LocaleUtil.nonNull(data.brand), LocaleUtil.nonNull(data.programid), LocaleUtil.nonNull(data.clipid), LocaleUtil.nonNull(data.targetclipid), LocaleUtil.nonNull(data.recomedia), LocaleUtil.nonNull(data.device), LocaleUtil.nonNull(String.valueOf(data.timestamp)));
        } catch (Exception e) {
            Logger.error(e);
        }

        return "";
    }
}
