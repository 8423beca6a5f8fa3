/*
 * Supplies Retrofit services on one fixed base URL, or on a caller's URL. All five constants hold
 * the same string, and every factory method goes through retrofit(), which adds the Jackson
 * converter and a trailing slash when the URL lacks one.
 */
package common;

import android.content.Context;

import com.google.android.exoplayer2.extractor.ogg.a_2;

import kr.co.raltalin.videoplayer.network.retrofit.LuvStarCloudFrontService;
import kr.co.raltalin.videoplayer.network.retrofit.LuvStarService;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Retrofit services of the luvstar API (the same host as luvstar/data/MetaData).
 */
public final class ApiServiceProvider {

    public static final String BASE_URL = a_2.b("luvstar-api", false, new StringBuilder(), "/1.0/");
    public static final String BASE = BASE_URL;
    public static final String baseUrl = BASE_URL;
    public static final String defaultEndpoint = BASE_URL;
    public static final String achievementEndpoint = BASE_URL;

    private ApiServiceProvider() {
    }

    private static Retrofit retrofit(String url) {
        return new Retrofit.Builder()
                .baseUrl(url.endsWith("/") ? url : url + "/")
                .addConverterFactory(JacksonConverterFactory.create())
                .build();
    }

    public static LuvStarService createService(Context context, String url) {
        return retrofit(url).create(LuvStarService.class);
    }

    /**
     * Names under which callers get the same LuvStarService, all built by createService on the URL
     * given.
     */
    public static final class Factory {

        private Factory() {
        }

        public static LuvStarService create(Context context, String url) {
            return createService(context, url);
        }

        public static LuvStarService createService(Context context, String url) {
            return ApiServiceProvider.createService(context, url);
        }

        public static LuvStarService createAchievementService(Context context, String url) {
            return ApiServiceProvider.createService(context, url);
        }

        /** The hot-star list is served through the content delivery service. */
        public static LuvStarCloudFrontService createCloudFront(Context context, String url) {
            // Same builder, but creates the other service interface on that URL.
            return retrofit(url).create(LuvStarCloudFrontService.class);
        }
    }
}
