package urls;

import android.text.TextUtils;

/**
 * Links to the player after a login.
 */
public final class PlayerUrlBuilder {

    private PlayerUrlBuilder() {
    }

    /** True when the link has nothing to fill in: no query and no %s place for the user. */
    public static boolean isAbsolute(String url) {
        return TextUtils.isEmpty(url) || (!url.contains("?") && !url.contains("%s"));
    }
}
