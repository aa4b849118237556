/*
 * Holds one parsed expression as a bit set per field, where bit n set means value n is allowed,
 * plus flags for whether each day field was restricted. The match methods only read those bits, so
 * callers pass values in each field's own numbering. ExecutionTime combines them to walk through
 * calendar time. The sets are kept as given, not copied.
 */
package ng.jiji.crontools.model;

import java.util.BitSet;

import ng.jiji.crontools.model.definition.CronDefinition;

/**
 * A parsed expression: the allowed values of each field. A day matches when day of month or day
 * of week matches if both are restricted, as cron does; otherwise the restricted one decides.
 */
public class Cron {

    private final CronDefinition definition;
    private final String expression;
    /**
     * Each set is indexed by the field value itself: minute 0 to 59, hour 0 to 23, day of month 1
     * to 31 and month 1 to 12, as ExecutionTime passes them.
     */
    final BitSet minutes;
    final BitSet hours;
    final BitSet daysOfMonth;
    final BitSet months;
    /**
     * Sunday sits at bit 0, matching the dayOfWeek that matchesDay takes.
     */
    final BitSet daysOfWeek;
    final boolean dayOfMonthRestricted;
    final boolean dayOfWeekRestricted;

    public Cron(CronDefinition definition, String expression, BitSet minutes, BitSet hours, BitSet daysOfMonth,
                BitSet months, BitSet daysOfWeek, boolean dayOfMonthRestricted, boolean dayOfWeekRestricted) {
        this.definition = definition;
        this.expression = expression;
        this.minutes = minutes;
        this.hours = hours;
        this.daysOfMonth = daysOfMonth;
        this.months = months;
        this.daysOfWeek = daysOfWeek;
        this.dayOfMonthRestricted = dayOfMonthRestricted;
        this.dayOfWeekRestricted = dayOfWeekRestricted;
    }

    public CronDefinition getCronDefinition() {
        return definition;
    }

    public String asString() {
        return expression;
    }

    public boolean matchesMinute(int minute) {
        return minutes.get(minute);
    }

    public boolean matchesHour(int hour) {
        return hours.get(hour);
    }

    public boolean matchesMonth(int month) {
        return months.get(month);
    }

    /**
     * @param dayOfWeek 0 (Sunday) to 6
     */
    public boolean matchesDay(int dayOfMonth, int dayOfWeek) {
        boolean dom = daysOfMonth.get(dayOfMonth);
        boolean dow = daysOfWeek.get(dayOfWeek);
        // With both day fields restricted, a day of month of 1 and a weekday of 1 match the 1st of
        // every month and every Monday. With only one restricted, a day must pass both sets.
        if (dayOfMonthRestricted && dayOfWeekRestricted) {
            return dom || dow;
        }
        return dom && dow;
    }
}
