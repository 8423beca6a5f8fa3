package app.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import logging.Logger2;
import app.player2.AppConfig;

import java.util.ArrayList;

/**
 * <p>Text Util.</p>.
 *
 * <p>HTML Escapse문자 변환 및 Locale, Carrier 정보</p>
 * 
 */
public final class TextDeviceUtils {
    /**
     * HTML 태그 제거
     * @param src HTML문자열.
     * @return 제거후 문자열.
     */
    public static String stripHtml(String src) {
        // If parsing throws, the input is returned unchanged.
        String dst = src;

        // html파싱.
        try {
            Spanned html = Html.fromHtml(src);
            if (html != null) {
                dst = html.toString();
            }
        } catch (Exception e) {
            Logger2.c(e);
        }

        return dst;
    }

    /**
     * unescape 된 Text 변환.
     * @param msg 메시지
     * @return 변환된 메시지.
     */
    public static String unescapeHtml(String msg) {
        // Null and empty both give "".
        if (TextUtils.isEmpty(msg)) {
            return "";
        }

        // Encode된 문자열이 아닌경우 skip 한다.
        ArrayList<String> escapes = new ArrayList<String>();
        escapes.add("&lt;");
        escapes.add("&gt;");
        escapes.add("&amp;");

        // Backslashes are removed only when no listed entity is present. Otherwise the original
        // msg goes to stripHtml with backslashes kept.
        String dest = msg.replace("\\", "");
        // Only these three entities start decoding; text holding only "&quot;" is returned as is.
        for (int i = 0; i < escapes.size(); i++) {
            if (msg.contains(escapes.get(i))) {
                // HTML Parsing
                dest = stripHtml(msg);
                // Repeats until no listed entity remains, so double-encoded text is fully decoded:
                // "a &amp;lt; b" gives "a &lt; b", then "a < b".
                dest = unescapeHtml(dest);
                break;
            }
        }

        return dest;
    }

    /**
     * Returns the language code or "en" if it cant be found.
     */
    public static String getLocaleLanguage(final Context context) {
        // Kept if reading the locale throws.
        String localeLang = "en";
        try {
            localeLang = context
                    .getResources()
                    .getConfiguration()
                    .locale
                    .getLanguage();

            if (AppConfig.D.ETC.enabled) {
                Logger2.e("++ LOCALE localeLanguage: [%s]", localeLang);
            }
        } catch (Exception e) {
            Logger2.c(e);
        }
        return localeLang;
    }

    /**
     * Returns the user's carrier, "ETC" if it is not known, or "" on error.
     */
    public static String getCarrierName(Context context, boolean isLguName) {
        // Stays "" only when the lookup throws. A missing or unmatched operator name gives "ETC".
        String carrier = "";
        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager)context.getSystemService(
                            Context.TELEPHONY_SERVICE);
            String carrierName = telephonyManager.getNetworkOperatorName();

            carrier = "ETC";
            if (!TextUtils.isEmpty(carrierName)) {
                // Prefix checks below are case-insensitive because of this lower-casing.
                carrierName = carrierName.toLowerCase();

                if (carrierName.startsWith("sk")) {
                    carrier = "SKT";
                } else if (carrierName.startsWith("kt") || carrierName.startsWith("olleh")) {
                    carrier = "KT";
                } else if (carrierName.startsWith("lg") || carrierName.startsWith("uplus")) {
                    carrier = (isLguName) ? "LGU" : "LG";
                }
            }
        } catch (Exception e) {
            Logger2.c(e);
            carrier = "";
        }

        return carrier;
    }

    /**
     * 문자열에 대한 null 문자 처리
     *
     * @param text String.
     * @return 공백처리된 문자열.
     */
    public static String nonNullString(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        } else {
            return text;
        }
    }

    /**
     * Returns the language code or default available language, en.
     *
     * @param context 컨텍스트.
     * @return supported language code.
     */
    public static String getSupportedLanguage(final Context context) {
        String localeLang = getLocaleLanguage(context);
        // Only "ko" and "en", in any case, pass through unchanged; every other language becomes
        // "en".
        if (!"ko".equalsIgnoreCase(localeLang) && !"en".equalsIgnoreCase(localeLang)) {
            localeLang = "en";
        }
        return localeLang;
    }
}
