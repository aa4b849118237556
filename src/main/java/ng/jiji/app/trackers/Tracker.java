/*
 * Base for trackers: forwards events to an events logger and, when given a session manager,
 * subscribes to it so subclasses can reset their state on each new session.
 */
package ng.jiji.app.trackers;

import ng.jiji.analytics.events.Event;
import ng.jiji.analytics.events.IEventsLogger;
import ng.jiji.app.sessions.ISessionManager;

abstract class Tracker implements ISessionManager.Observer {

    private final IEventsLogger eventsManager;

    public Tracker(IEventsLogger eventsManager, ISessionManager sessionManager) {
        this.eventsManager = eventsManager;
        // A null session manager is accepted; the tracker then never receives new-session
        // callbacks.
        if (sessionManager != null)
            sessionManager.addObserver(this);
    }

    protected void trackEvent(Event event) {
        eventsManager.log(event);
    }

    /** Events */

    @Override
    public final void sessionManagerOnNewSession(ISessionManager sessionManager, long sessionsCount) {
        // This callback is final, so subclasses react only by overriding onNewSession; the session
        // count is ignored.
        onNewSession();
    }

    protected void onNewSession() {  }

}
