package bf;

/**
 * A string builder started with the given text (none for null).
 */
public final class JsonStringAppender {

    private JsonStringAppender() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start != null ? start : "");
    }
}
