package ng.jiji.app.sessions;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.Map;

import ng.jiji.analytics.utms.UTM;
import ng.jiji.utils.observers.IObservable;

/**
 * Session lifecycle contract. Observers are told when a resume comes more than the session timeout
 * after the last recorded activity.
 */
public interface ISessionManager extends IObservable<ISessionManager.Observer> {

    void onResume();
    void onPause();

    void setCampaignURL(@Nullable Uri url);

    /**
     * Only for UTM analytics !
     * To set campaign URL, use method {@link #setCampaignURL(Uri)}
     */
    void setUTMs(@Nullable Map<UTM, String> utmMap);
    Map<UTM, String> getUTMs();

    /**
     * Get permission from SessionManager to show "Use Top" dialog
     * @return true, if dialog can be shown
     */
    boolean showUseTopDialog();

    interface Observer {
        /**
         * Called with the wall-clock millisecond time at which the new session began.
         */
        void sessionManagerOnNewSession(ISessionManager sessionManager, long timestamp);
    }

}
