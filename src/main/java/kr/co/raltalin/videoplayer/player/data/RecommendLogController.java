/*
 * Sends one playback log record as an HTTP POST. request checks the record and the API's URL,
 * serializes the record through RecommendLogUtil.makeJSONString, wraps it, enqueues the call and
 * forwards the outcome to the caller's Callback. One shared instance is handed out by getInstance,
 * and the two enums supply a detail string and the endpoint. The boolean result only says whether
 * the call was enqueued; the server's answer arrives later through the callback.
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

/**
 * 마케팅 로그
 */
public class RecommendLogController {
    /**
     * Created eagerly; release clears it, and the next getInstance call builds a fresh instance.
     */
    private static RecommendLogController sInstance = new RecommendLogController();

    /**
     * Declared synchronized static, so the null check and the creation run under the class lock.
     */
    public synchronized static RecommendLogController getInstance() {
        if( sInstance == null ) sInstance = new RecommendLogController();
        return sInstance;
    }


    public void release() {
        if( sInstance != null ) {
            sInstance = null;
        }
    }

    /**
     * Returns false without sending when data is null, the URL is not a network URL, or any step
     * before enqueueing throws; returns true once the call is enqueued.
     */
    public boolean request( Context ctx, API api, URLType urlType, AVTypeRecommendLog data
            , final Callback callback ) {
        try {
            if( data == null ) {
                Logger2.log( "-- 데이터가 없음!" );
                return false;
            }

            // getURL always returns the release endpoint, never the dev one.
            final String url = api.getURL();
            // URLUtil.isNetworkUrl accepts only http and https URLs, so an empty URL or any other
            // scheme stops here.
            if( !URLUtil.isNetworkUrl( url ) ) {
                Logger2.log( "-- 적절한 마케팅 로그 URL이 아님!" );
                return false;
            }

            if( AppConfig.Channel.APP.enabled ) {
                Logger2.logWithArgs( "++ URL: [%s]", url );
            }

            final String json = RecommendLogUtil.makeJSONString( data );

            if( AppConfig.Channel.APP.enabled ) {
                Logger2.logWithArgs( "++ json: [%s]", json );
            }

            // A new client is built for every request.
            OkHttpClient client = new OkHttpClient.Builder().build();
            // The serialized object is sent as the "json" field of one JSON object: {"json": {...}}.
            Request request = new Request.Builder()
                    .url( url )
                    .post( RequestBody.create(
                            MediaType.parse( "application/json" ),
                            "{\"json\": " + json + "}"
                    ) )
                    .build()
            ;

            Call call = client.newCall( request );
            HttpClientKt.enqueueSafely( call, new Callback() {
                @Override public void onFailure( Call call, IOException e ){
                    // With a null callback, failures and responses are dropped without notice.
                    if (callback != null)
                        callback.onFailure( call, e );
                }//onFailure

                @Override public void onResponse( Call call, Response response ){
                    // try-with-resources closes the response as soon as the caller's onResponse
                    // returns, so the caller must read the body inside that call; anything it
                    // throws is logged here rather than passed on.
                    try( Response r = response ) {
                        if (callback != null)
                            callback.onResponse( call, response );
                    } catch( Throwable t ) {
                        Logger2.logThrowable( t );
                    }
                }//onResponse

            } );

            return true;
        } catch( Exception e ) {
            Logger2.logException( e );

            return false;
        }
    }

    /**
     * Each constant carries a lowercase detail string returned by getDetail.
     */
    public enum URLType {
        URL_TYPE_MAIN("main"),
        URL_TYPE_SUB_LIST("sublist"),
        URL_TYPE_PLAY("play"),
        ;

        private String detail;
        URLType( String s ) {
            detail = s;
        }

        public String getDetail() {
            return detail;
        }
    }

    public enum API {
        /**
         * The single constant has log type "RL" plus a dev and a release endpoint; getURL returns
         * only the release one.
         */
        RL("RL"
                , "http://log.broadcaster.example/contentviewdev.playlog" // dev
                , "https://log.broadcaster.example/contentview.playlog" // rel: https
        );

        private String dev;
        private String rel;
        private String logType;

        API( String type, String dev, String rel ) {
            this.logType = type;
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
}
