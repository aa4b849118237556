/*
 * Searches forward from a start time for the next minute that matches a Cron, skipping whole
 * months, days and hours that cannot match. Checks run from coarse to fine, and each skip resets
 * the finer fields. A time is returned only after all four fields pass on the same pass.
 */
package ng.jiji.crontools.model.time;

import com.google.common.base.Optional;

import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.temporal.ChronoUnit;

import ng.jiji.crontools.model.Cron;
import ng.jiji.crontools.utils.Preconditions;

/**
 * Finds when a cron expression fires.
 */
public class ExecutionTime {

    /** A day that matches must come within this many years, or there is none (e.g. Feb 30). */
    private static final int SEARCH_YEARS = 5;

    private final Cron cron;

    private ExecutionTime(Cron cron) {
        this.cron = cron;
    }

    public static ExecutionTime forCron(Cron cron) {
        return new ExecutionTime(Preconditions.checkNotNull(cron, "Cron must not be null"));
    }

    /**
     * The first matching minute strictly after the given time, in its zone; absent when there is
     * none.
     */
    public Optional<ZonedDateTime> nextExecution(ZonedDateTime date) {
        // Seconds and smaller units are dropped before a minute is added, so 10:30:45 starts the
        // search at 10:31:00. The result is always strictly after the input, even when the input
        // falls on a whole minute.
        ZonedDateTime time = date.truncatedTo(ChronoUnit.MINUTES).plusMinutes(1);
        // The limit is counted from the given time, not from the first candidate.
        ZonedDateTime limit = date.plusYears(SEARCH_YEARS);
        while (time.isBefore(limit)) {
            if (!cron.matchesMonth(time.getMonthValue())) {
                // Jumps to midnight on the 1st of next month: 15 March 14:20 becomes 1 April
                // 00:00.
                time = time.withDayOfMonth(1).truncatedTo(ChronoUnit.DAYS).plusMonths(1);
                continue;
            }
            // Days of the week run from Monday 1 to Sunday 7 here. Modulo 7 turns Sunday into 0
            // and leaves the other days as they are, as matchesDay expects.
            if (!cron.matchesDay(time.getDayOfMonth(), time.getDayOfWeek().getValue() % 7)) {
                time = time.truncatedTo(ChronoUnit.DAYS).plusDays(1);
                continue;
            }
            if (!cron.matchesHour(time.getHour())) {
                // Minutes are dropped before an hour is added, so the next hour starts at minute 0
                // and no minute is skipped.
                time = time.truncatedTo(ChronoUnit.HOURS).plusHours(1);
                continue;
            }
            if (!cron.matchesMinute(time.getMinute())) {
                time = time.plusMinutes(1);
                continue;
            }
            return Optional.of(time);
        }
        return Optional.absent();
    }
}
