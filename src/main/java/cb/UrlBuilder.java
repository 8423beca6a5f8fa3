/*
 * Concatenates its parts in order and skips nulls. For example, concat("/list", null, "?p=2")
 * gives "/list?p=2". A null array itself throws in the for-each.
 */
package cb;

/**
 * Joins the parts of a link.
 */
public final class UrlBuilder {

    private UrlBuilder() {
    }

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                builder.append(part);
            }
        }
        return builder.toString();
    }
}
