/*
 * Joins the given strings in order; a null part appends the text null.
 */
package util;

public final class StringUtil {
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
