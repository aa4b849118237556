/*
 * Logs screen and popup view events through the inherited tracker and keeps an in-memory list of
 * screen names viewed in the current session. Each event carries the previous screen, which is
 * read before the new name is appended. When the session manager reports a new session, the list
 * is emptied, so history never spans two sessions.
 */
package ng.jiji.app.trackers;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import ng.jiji.analytics.events.Event;
import ng.jiji.analytics.events.IEventsLogger;
import ng.jiji.app.sessions.ISessionManager;

@Singleton
public final class ScreenViewsTracker
        extends Tracker
        implements IScreenViewsTracker {

    /**
     * Ordered history of full screen views only; popups are never added, so the last element is
     * always the most recent full screen.
     */
    private ArrayList<String> screens = new ArrayList<>();

    @Inject
    public ScreenViewsTracker(IEventsLogger eventsLogger, ISessionManager sessionManager) {
        super(eventsLogger, sessionManager);
    }

    /** Views */

    public int getViewedScreensCount() {
        return screens.size();
    }

    private void cleanViewedCache() {
        screens.clear();
    }

    private void insertViewedScreen(String screenName) {
        screens.add(screenName);
    }

    public String getLastViewedScreen() {
        // An empty history gives null, so the first screen of a session is logged with no previous
        // screen.
        if (screens.size() < 1) return null;
        return screens.get(screens.size() - 1);
    }

    /**
     * Implementation
     */

    /** Track screens */

    @Override
    public void trackScreenView(String screenName, Map<? extends String, ?> args) {
        // add event
        trackEvent(new Event.ViewedScreen(screenName, getLastViewedScreen(), args, false));
        // update state
        insertViewedScreen(screenName);
    }

    /**
     * Popups are logged with the popup flag and no arguments but leave the history unchanged. For
     * example, screen A, popup P, screen B logs B with A as its predecessor, not P.
     */
    @Override
    public void trackPopupView(String screenName) {
        trackEvent(new Event.ViewedScreen(screenName, getLastViewedScreen(), null, true));
    }

    /** Track session update */

    @Override
    protected void onNewSession() {
        // The superclass hook runs before the history is cleared.
        super.onNewSession();
        cleanViewedCache();
    }

}
