package android.support.v4.media;

/**
 * String concatenation helper: appends each part to the builder and returns the text.
 */
public final class StringConcat {

    private StringConcat() {
    }

    public static String concat(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }
}
