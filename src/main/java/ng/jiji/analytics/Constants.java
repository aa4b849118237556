/*
 * Keeps a deprecated session timeout of 30 minutes, which is 1,800,000 milliseconds.
 */
package ng.jiji.analytics;

@Deprecated
public class Constants {

    @Deprecated
    public static final long SESSION_TIMEOUT_MS = 30 * 60 * 1000; // 30 minutes

}
