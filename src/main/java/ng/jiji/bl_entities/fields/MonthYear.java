/*
 * Holds a month-and-year pair that converts to and from text, using negative sentinels instead of
 * nulls. A month or year of -1 means undefined. A value of -2 in both fields means the present:
 * parse produces it from "now", formatDate writes "now" back, and toString shows "present". Month
 * uses Calendar's zero-based numbering, because parse reads Calendar.MONTH and the formatters pass
 * the month straight to Calendar.set.
 */
package ng.jiji.bl_entities.fields;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class MonthYear {

    private final static String NOW = "now";

    public int month;
    public int year;

    public MonthYear() {
        this(-1,-1);
    }

    public MonthYear(int month, int year) {
        this.month = month;
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public boolean isUndefined() {
        return month == -1 || year == -1;
    }

    @Override
    public String toString() {
        if (year == -1 || month == -1) {
            return "";
        }

        if (year == -2) {
            return "present";
        }

        // The day is fixed to 1 so only month and year matter; with Locale.US, month 0 prints as
        // "Jan" followed by a two-digit year.
        Calendar c = new GregorianCalendar();
        c.set(year, month, 1);
        return new SimpleDateFormat("MMM-yy", Locale.US).format(new Date(c.getTimeInMillis()));
    }


    public String formatDate(DateFormat dateFormat) {

        // Returns null here, whereas toString returns an empty string for the same undefined
        // value.
        if (isUndefined()) {
            return null;
        }
        if (year == -2) {
            return NOW;
        }
        Calendar c = new GregorianCalendar();
        c.set(year, month, 1);
        return dateFormat.format(new Date(c.getTimeInMillis()));
    }


    /**
     * A null string gives an undefined instance. So does text the format cannot parse, after the
     * stack trace is printed.
     */
    public static MonthYear parse(DateFormat sdf, String format) {
        if (format != null) {
            try {
                if (format.equals(NOW)) {
                    return new MonthYear(-2, -2);
                }

                final Calendar calendar = GregorianCalendar.getInstance(Locale.US);
                final Date date = sdf.parse(format);
                calendar.setTime(date);

                return new MonthYear(calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR));

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return new MonthYear();
    }
}
