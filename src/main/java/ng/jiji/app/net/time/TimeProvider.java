/*
 * setServerTime turns each "Date" header into the offset. getServerTime and getClientTime add or
 * subtract that offset, and getCurrentServerTime applies it to the device clock at the moment of
 * the call.
 */
package ng.jiji.app.net.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the offset between the server clock and the device clock, taken from the latest HTTP
 * "Date" header, so countdowns follow server time whatever the device clock says. Until a header
 * arrives the offset is zero. All times are in milliseconds.
 */
@Singleton
public class TimeProvider implements ITimeProvider {

    /**
     * volatile, so threads reading the time see the offset most recently written.
     */
    private volatile long offset = 0L;
    private volatile String serverTime;

    @Inject
    public TimeProvider() {
    }

    /** The last "Date" header received, or null. */
    public String getServerTime() {
        return serverTime;
    }

    /**
     * An unparseable header leaves the offset as it was.
     */
    @Override
    public void setServerTime(String serverTime) {
        if (serverTime == null) {
            return;
        }
        // A new format per call, since SimpleDateFormat is not thread-safe; Locale.US keeps
        // English day and month names parseable whatever the device language.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            Date date = format.parse(serverTime);
            if (date != null) {
                // Example: header time 1,000,000 and device time 999,000 give offset 1,000, so
                // getServerTime(5,000) returns 6,000 and getClientTime(6,000) returns 5,000.
                this.offset = date.getTime() - System.currentTimeMillis();
                this.serverTime = serverTime;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /** Server time at the given device time. */
    public long getServerTime(long clientTime) {
        return clientTime + offset;
    }

    /** Device time at the given server time. */
    public long getClientTime(long serverTime) {
        return serverTime - offset;
    }

    @Override
    public long getCurrentServerTime() {
        return getServerTime(System.currentTimeMillis());
    }
}
