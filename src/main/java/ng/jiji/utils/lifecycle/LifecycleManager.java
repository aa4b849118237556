/*
 * Tracks the app's state from Android activity callbacks and tells observers when it changes.
 * Three counters follow activities through created/destroyed, started/stopped and resumed/paused.
 * The started count moves the state between FOREGROUND and BACKGROUND. The alive count moves it
 * from BACKGROUND to SERVICE once the last activity is destroyed. onApplicationCreated moves from
 * INACTIVE to SERVICE without notifying, and onApplicationTerminate notifies the move to INACTIVE.
 */
package ng.jiji.utils.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ng.jiji.utils.observers.Observable;

/**
 * Current manager is observable. You can subscribe to
 * lifecycle events. In order to setup this manager you
 * must invoke lifecycle manager methods inside
 * Application#onCreate and Application#onTerminate
 */
public final class LifecycleManager
    extends Observable<ILifecycleCallbacks>
    implements Application.ActivityLifecycleCallbacks
{
    private AppState state;

    private int aliveActivitiesCount;

    private int activeActivitiesCount;

    /**
     * Counts resumed but not yet paused activities; no state change depends on it.
     */
    private int visibleActivitiesCount;

    public LifecycleManager()
    {
        state = AppState.INACTIVE;
        aliveActivitiesCount = 0;
        activeActivitiesCount = 0;
        visibleActivitiesCount = 0;
    }

    private void notifyAboutNewState (final AppState st)
    {
        // Each observer gets the single callback that matches the new state.
        for (final ILifecycleCallbacks callbacks : getObservers())
        {
            switch (st)
            {
                case INACTIVE:
                {
                    callbacks.onApplicationTerminate();
                    break;
                }
                case SERVICE:
                {
                    callbacks.onApplicationResignActivities();
                    break;
                }
                case BACKGROUND:
                {
                    callbacks.onApplicationEnterBackground();
                    break;
                }
                case FOREGROUND:
                {
                    callbacks.onApplicationBecomeActive();
                    break;
                }
                default:
                {
                    break;
                }
            }
        }
    }

    private AppState getCurrentState()
    {
        return state;
    }

    private void setState (final AppState nst, final boolean notify)
    {
        // Observers are notified before state is assigned, so getState called inside a callback
        // still returns the previous state.
        if (notify)
        {
            notifyAboutNewState(nst);
        }
        state = nst;
    }

    public void onApplicationCreated()
    {
        // Sets SERVICE silently, so observers get no callback for app creation.
        setState(AppState.SERVICE, false);
    }

    public void onApplicationTerminate()
    {
        // Notifies onApplicationTerminate whatever the current state is.
        setState(AppState.INACTIVE, true);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {
        aliveActivitiesCount++;
    }

    @Override
    public void onActivityStarted(Activity activity)
    {
        activeActivitiesCount++;
        // The state check stops repeat notifications: when a second activity starts, FOREGROUND is
        // already set, so nothing is sent.
        if ((activeActivitiesCount > 0) && (getCurrentState() != AppState.FOREGROUND))
        {
            setState(AppState.FOREGROUND, true);
        }
    }

    @Override
    public void onActivityResumed(Activity activity)
    {
        visibleActivitiesCount++;
    }

    @Override
    public void onActivityPaused(Activity activity)
    {
        visibleActivitiesCount--;
    }

    @Override
    public void onActivityStopped(Activity activity)
    {
        activeActivitiesCount--;
        // Fires only when the count drops below 1. With two started activities, stopping one
        // leaves 1 and the state stays FOREGROUND; stopping the other leaves 0 and BACKGROUND is
        // notified.
        if ((activeActivitiesCount < 1) && (getCurrentState() == AppState.FOREGROUND))
        {
            setState(AppState.BACKGROUND, true);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState)
    {

    }

    @Override
    public void onActivityDestroyed(Activity activity)
    {
        aliveActivitiesCount--;
        // SERVICE is entered only from BACKGROUND, once no activity is alive; in any other state
        // the last destroy changes nothing.
        if ((aliveActivitiesCount < 1) && (getCurrentState() == AppState.BACKGROUND))
        {
            setState(AppState.SERVICE, true);
        }
    }

    public AppState getState()
    {
        return this.state;
    }
}
