/*
 * Null-tolerant character-sequence checks: isEmpty treats null and zero length alike, and
 * containsAny reuses it so that an empty input or a null or empty search set returns false before
 * any scanning.
 */
package ng.jiji.crontools.utils;

public class StringUtils {
    private StringUtils() {}

    public static boolean isEmpty(final CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    public static boolean containsAny(final CharSequence cs, final char... searchChars) {
        if (isEmpty(cs) || searchChars == null || searchChars.length == 0) {
            return false;
        }
        final int csLength = cs.length();
        final int searchLength = searchChars.length;
        final int csLast = csLength - 1;
        final int searchLast = searchLength - 1;
        for (int i = 0; i < csLength; i++) {
            final char ch = cs.charAt(i);
            for (int j = 0; j < searchLength; j++) {
                if (searchChars[j] != ch) {
                    continue;
                }
                // A plain match ends the scan at once; a high surrogate counts only if it is the
                // last search char or the following chars of both sequences also match.
                if (!Character.isHighSurrogate(ch)) {
                    return true;
                }
                // ch is a supplementary character
                if (j == searchLast) {
                    return true;
                }
                // A surrogate pair
                if (i < csLast && searchChars[j + 1] == cs.charAt(i + 1)) {
                    return true;
                }
            }
        }
        return false;
    }
}
