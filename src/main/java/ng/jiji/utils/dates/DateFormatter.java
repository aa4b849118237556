package ng.jiji.utils.dates;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Builds the format for a date pattern given by the server, which may be missing.
 */
public class DateFormatter {

    private final String pattern;

    public DateFormatter(String pattern) {
        this.pattern = pattern;
    }

    /**
     * The given pattern, or defaultPattern when it is missing or not a valid pattern.
     */
    public DateFormat getLocalDateFormat(String defaultPattern) {
        if (pattern != null && !pattern.isEmpty()) {
            try {
                return new SimpleDateFormat(pattern, Locale.US);
            } catch (IllegalArgumentException ignored) {
            }
        }
        return new SimpleDateFormat(defaultPattern, Locale.US);
    }
}
