package android.support.v4.media;

/**
 * String concatenation helper: appends each part to the builder and returns the text.
 */
public final class m_2 {

    private m_2() {
    }

    public static String i(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }
}
