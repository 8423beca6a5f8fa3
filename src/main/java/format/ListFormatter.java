package format;

import java.util.List;

public final class ListFormatter {
    private ListFormatter() {
    }

    /** Appends the list's text and then close to builder, and returns the whole text. */
    public static String appendList(StringBuilder builder, List<?> list, char close) {
        return builder.append(list).append(close).toString();
    }
}
