package kr.co.raltalin.library.common.utility;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The encoding of the user id that the ticket server expects, and of values the app stores and
 * reads back: the UTF-8 text in Base64. decrypt reverses encrypt; null stays null.
 */
public final class CryptorUtil {

    private CryptorUtil() {
    }

    public static String encrypt(Context context, String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decrypt(Context context, String text) {
        if (text == null) {
            return null;
        }
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
