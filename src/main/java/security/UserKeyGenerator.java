package security;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Turns a user value (a push token, a name and e-mail) into the key the servers store instead of
 * the value itself: the SHA-256 of the value, as 64 hex digits.
 */
public final class UserKeyGenerator {
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private UserKeyGenerator() {
    }

    public static String generate(Context context, String value) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] hash = digest.digest(value.getBytes(StandardCharsets.UTF_8));
        char[] chars = new char[hash.length * 2];
        for (int i = 0; i < hash.length; i++) {
            chars[i * 2] = HEX_DIGITS[(hash[i] >> 4) & 15];
            chars[i * 2 + 1] = HEX_DIGITS[hash[i] & 15];
        }
        return new String(chars);
    }
}
