package util;

/**
 * The login page's start link as it is opened: trimmed, and null as an empty link.
 */
public final class UrlProcessor {

    private UrlProcessor() {
    }

    public static String process(String url) {
        return url == null ? "" : url.trim();
    }
}
