package strings;

public final class QueryUtils {
    private QueryUtils() {
    }

    /** value with prefix in front, e.g. ("&", "a=1") gives "&a=1". */
    public static String prefix(String prefix, String value) {
        return prefix + value;
    }
}
