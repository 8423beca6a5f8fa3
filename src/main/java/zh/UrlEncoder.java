package zh;

import android.net.Uri;

/**
 * Escapes the characters a link may not hold (spaces, Korean text...), leaving its structure
 * and any escapes it already has.
 */
public final class UrlEncoder {

    private UrlEncoder() {
    }

    public static String encode(String url) {
        return url == null ? null : Uri.encode(url, ":/?#[]@!$&'()*+,;=%~");
    }
}
