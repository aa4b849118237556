/*
 * Tracks app sessions by storing a timestamp in the default SharedPreferences whenever the app
 * resumes or pauses. onResume starts a new session when no timestamp is stored or more than 30
 * minutes have passed since the stored one. A new session clears the campaign URL, resets the "Use
 * Top" dialog counter, resets the API backup host for returning users and notifies observers. The
 * campaign URL is kept as a string preference, and UTM maps are encoded into such a URL and parsed
 * back out of it on read.
 */
package ng.jiji.app.sessions;

import android.content.Context;
import dagger.hilt.android.qualifiers.ApplicationContext;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import ng.jiji.analytics.utms.UTM;
import ng.jiji.analytics.utms.UTMParser;
import ng.jiji.app.JijiApp;
import ng.jiji.utils.observers.Observable;
import ng.jiji.utils.texts.Strings;

@Singleton
public class SessionManager extends Observable<ISessionManager.Observer> implements ISessionManager {

    private final static String LAST_SESSION_TIMESTAMP = "last_session_ms";
    private final static long SESSION_TIMEOUT_MS = TimeUnit.MINUTES.toMillis(30);

    private final static String CAMPAIGN_URL = "utm_campaign_url";
    /**
     * Deadline in epoch ms before which a null campaign URL is ignored; 0 means no deadline. It is
     * held only in memory, so after a process restart a null clears the stored URL at once.
     */
    private long campaignUrlMinRequiredAliveTime = 0; // min required time is... about SESSION_TIMEOUT_MS or zero

    /**
     * Number of times the dialog was allowed in the current session; onNewSession resets it to 0.
     */
    private int topOnRenewPromoShowCount = 0;

    protected SharedPreferences preferences;

    @Inject
    public SessionManager(@ApplicationContext Context applicationContext) {
        this(PreferenceManager.getDefaultSharedPreferences(applicationContext));
    }

    private SessionManager(SharedPreferences preferences) {
        super();
        this.preferences = preferences;
    }

    // session time

    private void setLastSessionTimestamp(@Nullable Long timestamp) {
        if (timestamp != null) {
            preferences.edit().putLong(LAST_SESSION_TIMESTAMP, timestamp).apply();
        } else {
            preferences.edit().remove(LAST_SESSION_TIMESTAMP).apply();
        }
    }

    @Nullable
    private Long getLastSessionTimestamp() {
        // -1 is the "absent" sentinel, so any negative stored value is also reported as null.
        long last = preferences.getLong(LAST_SESSION_TIMESTAMP, -1);
        if (last < 0)
            return null;
        else
            return last;
    }

    /**
     * True once any timestamp has been written, by either onResume or onPause.
     */
    private boolean isUserHadSessionEver() {
        return preferences.contains(LAST_SESSION_TIMESTAMP);
    }

    @Override
    public void setCampaignURL(@Nullable Uri url) {
        synchronized (this) {
            // A non-null URL always replaces the stored one and protects it for 30 minutes. For
            // example, set at t=0 the deadline is 1,800,000; a null at t=1,000,000 keeps the URL
            // and a null at t=2,000,000 removes it.
            if (url != null) {
                preferences.edit().putString(CAMPAIGN_URL, url.toString()).apply();
                campaignUrlMinRequiredAliveTime = System.currentTimeMillis() + SESSION_TIMEOUT_MS;
            } else if (campaignUrlMinRequiredAliveTime == 0 || System.currentTimeMillis() > campaignUrlMinRequiredAliveTime) {
                preferences.edit().remove(CAMPAIGN_URL).apply();
                campaignUrlMinRequiredAliveTime = 0;
            }
        }
    }

    @Override
    public void setUTMs(@Nullable Map<UTM, String> utmMap) {
        if (utmMap != null && utmMap.size() > 0) {
            List<String> pairs = new ArrayList<>(utmMap.size());
            for (Map.Entry<UTM, String> e : utmMap.entrySet())
                pairs.add(e.getKey().toString() + "=" + e.getValue());
            Uri uri = Uri.parse("jiji://content/?" + Strings.join("&", pairs));
            setCampaignURL(uri);
        } else {
            setCampaignURL(null);
        }
    }

    @Override
    public Map<UTM, String> getUTMs() {
        String url = preferences.getString(CAMPAIGN_URL, null);
        // Returns null, not an empty map, when no campaign URL is stored.
        if (url == null) return null;
        Uri uri = Uri.parse(url);
        return UTMParser.parseUTMs(uri);
    }

    private void notifyAboutNewSessionAt(long timestamp) {
        for (Observer o : getObservers())
            o.sessionManagerOnNewSession(this, timestamp);
    }


    private boolean isNewSessionAtTimestamp(long timestamp) {
        Long last = getLastSessionTimestamp();

        if (last == null) {
            return true;
        } else {
            // Example: with the last stamp at 10:00, a resume at 10:20 is elapsed 1,200,000 ms,
            // which keeps the session; at 10:31 it is 1,860,000 ms, which starts a new one.
            long elapsed = timestamp - last;
            return elapsed > SESSION_TIMEOUT_MS;
        }
    }

    /**
     * Passing null here removes the campaign URL only if it was set more than 30 minutes ago.
     * isUserHadSessionEver runs before onResume stores the new stamp, so on the very first launch
     * the backup host is left alone.
     */
    protected void onNewSession(long sessionStartTimeStamp) {
        setCampaignURL(null);

        topOnRenewPromoShowCount = 0;

        // Если не первая сессия - сбросить базовый хост API (использовать для него либо из конфига, либо из дефолта)
        if (isUserHadSessionEver()) {
            JijiApp.app().apiService.setReachableBackupHost(null);
        }
        notifyAboutNewSessionAt(sessionStartTimeStamp);
    }

    @Override
    public boolean showUseTopDialog() {
        // Allows at most five dialogs per session; the sixth call and later ones return false
        // until the next session.
        if (topOnRenewPromoShowCount < 5) {
            topOnRenewPromoShowCount++;
            return true;
        } else
            return false;
    }

    @Override
    public void onResume() {
        long timeStamp = System.currentTimeMillis();
        // The check has to run before the new stamp is stored, or elapsed would always be 0 and no
        // new session would ever start.
        if (isNewSessionAtTimestamp(timeStamp))
            onNewSession(timeStamp);
        setLastSessionTimestamp(timeStamp);
    }

    @Override
    public void onPause() {
        // Storing the stamp on pause makes the 30-minute timeout count from when the app was last
        // left, not from when it was last resumed.
        setLastSessionTimestamp(System.currentTimeMillis());
    }
}
