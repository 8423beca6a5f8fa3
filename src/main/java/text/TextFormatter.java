package text;

public final class TextFormatter {
    private TextFormatter() {
    }

    /** The three parts joined, e.g. ("uuid", "=", "abc") gives "uuid=abc". */
    public static String format(String first, String second, String third) {
        return first + second + third;
    }
}
