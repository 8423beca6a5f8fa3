package util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Small string helpers: concat writes each part as String.valueOf does (null as "null").
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    /** The text before the first delimiter, or the whole text when there is none. */
    public static String substringBefore(String text, String delimiter) {
        int index = text.indexOf(delimiter);
        return index < 0 ? text : text.substring(0, index);
    }

    /** The URL-decoded text; null stays null. */
    public static String decode(String text) {
        return text == null ? null : Uri.decode(text);
    }

    public static CharSequence getString(int resId, Context context) {
        return context.getText(resId);
    }
}
