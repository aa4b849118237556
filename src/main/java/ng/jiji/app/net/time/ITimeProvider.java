package ng.jiji.app.net.time;

/**
 * Server clock as seen from the device: fed with the HTTP "Date" headers of responses.
 */
public interface ITimeProvider {

    /**
     * @param serverTime an HTTP date, e.g. "Tue, 15 Nov 1994 08:12:31 GMT"
     */
    void setServerTime(String serverTime);

    /** Current server time in milliseconds. */
    long getCurrentServerTime();
}
