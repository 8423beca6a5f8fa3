package zh;

import android.content.Context;

/**
 * The link a web page opens: the link it was given (the visit application page uses it as it is
 * too).
 */
public final class PageUrlBuilder {

    private PageUrlBuilder() {
    }

    public static String buildUrl(Context context, String url, boolean applyVisit) {
        return url;
    }
}
