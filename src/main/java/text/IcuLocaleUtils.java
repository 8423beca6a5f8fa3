/*
 * Finds the script subtag of a locale after filling in its likely subtags. From API level N on it
 * uses android.icu ULocale; below N it calls the addLikelySubtags method of libcore.icu.ICU found
 * by reflection. If that reflective call fails, a warning is logged under ICUCompat and the script
 * of the locale as given is returned.
 */
package text;

import android.icu.util.ULocale;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

public final class IcuLocaleUtils {
    public static final Method ADD_LIKELY_SUBTAGS_METHOD;

    public static final class IcuApi {
        public static ULocale addLikelySubtags(Object locale) {
            return ULocale.addLikelySubtags((ULocale) locale);
        }

        public static ULocale forLocale(Locale locale) {
            return ULocale.forLocale(locale);
        }

        public static String getScript(Object locale) {
            return ((ULocale) locale).getScript();
        }
    }

    public static final class LegacyIcu {
        public static String getScript(Locale locale) {
            return locale.getScript();
        }
    }

    static {
        Method method;
        // Below N, a missing class or method throws IllegalStateException from this initializer,
        // so the class fails to load. From N on the field stays null and is not read.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            try {
                method = Class.forName("libcore.icu.ICU").getMethod("addLikelySubtags", new Class[]{Locale.class});
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        } else {
            method = null;
        }
        ADD_LIKELY_SUBTAGS_METHOD = method;
    }

    public static String maximizeAndGetScript(Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return IcuApi.getScript(IcuApi.addLikelySubtags(IcuApi.forLocale(locale)));
        }
        try {
            return LegacyIcu.getScript((Locale) ADD_LIKELY_SUBTAGS_METHOD.invoke(null, new Object[]{locale}));
        } catch (InvocationTargetException e) {
            Log.w("ICUCompat", e);
        } catch (IllegalAccessException e) {
            Log.w("ICUCompat", e);
        }
        return LegacyIcu.getScript(locale);
    }
}
