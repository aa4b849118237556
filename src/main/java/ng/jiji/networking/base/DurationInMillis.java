package ng.jiji.networking.base;

/**
 * A set of convenient time duration constants.
 */
public interface DurationInMillis {

    /**
     * Any cached value is expired, even if it was cached 1 millisecond ago.
     * Value is always considered expired.
     */
    long ALWAYS_EXPIRED = -1L;

    /**
     * Any cached value is returned, even if it's really old.
     * Value never expires.
     * Same value as {@link DurationInMillis#ALWAYS}.
     */
    long ALWAYS_RETURNED = 0L;

    /**
     * 1 second duration.
     */
    long ONE_SECOND = 1000;

    /**
     * 1 minute duration.
     */
    long ONE_MINUTE = 60*ONE_SECOND;

    /**
     * 1 hour duration.
     */
    long ONE_HOUR   = 60*ONE_MINUTE;

    /**
     * 1 day duration.
     */
    long ONE_DAY    = 24*ONE_HOUR;

    /**
     * 1 week duration.
     */
    long ONE_WEEK   = 7*ONE_DAY;

    /**
     * Value is always cached.
     * @deprecated Just specify "0L" for clarity.
     */
    @Deprecated
    long ALWAYS     = 0L;

    /**
     * Value is never cached.
     * @deprecated Specify "-1L" for clarity
     */
    @Deprecated
    long NEVER      = -1L;
}
