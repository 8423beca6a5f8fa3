package common;

import android.text.TextUtils;

/**
 * Text checks of the list screens.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /** True for a non-blank text. */
    public static boolean isValid(String value) {
        return !TextUtils.isEmpty(value) && !TextUtils.isEmpty(value.trim());
    }
}
