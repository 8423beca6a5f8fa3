package util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Adds a query parameter to a link when both its name and value are given.
 */
public final class UrlParams {

    private UrlParams() {
    }

    public static String append(String url, String key, String value) {
        if (url == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString();
    }
}
