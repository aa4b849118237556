/*
 * Lists the expression formats the parser supports; only the five-field Unix form exists.
 */
package ng.jiji.crontools.model;

public enum CronType {
    /** Five fields: minute, hour, day of month, month, day of week (0 or 7 is Sunday). */
    UNIX
}
