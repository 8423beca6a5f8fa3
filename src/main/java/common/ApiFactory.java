/*
 * Builds the event list Retrofit service on every call, using the scheme and authority of the list
 * URL as base and Jackson to convert bodies.
 */
package common;

import android.content.Context;
import android.net.Uri;

import kr.co.raltalin.videoplayer.network.retrofit.EventListService;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * The event list service on the host of the list's URL.
 */
public final class ApiFactory {

    private ApiFactory() {
    }

    public static EventListService get(Context context, String url) {
        Uri uri = Uri.parse(url);
        String base = uri.getScheme() + "://" + uri.getAuthority() + "/";
        return new Retrofit.Builder()
                .baseUrl(base)
                .addConverterFactory(JacksonConverterFactory.create())
                .build()
                .create(EventListService.class);
    }
}
