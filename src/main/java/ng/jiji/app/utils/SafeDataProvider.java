/*
 * Runs a Callable and returns its result. On any Exception it logs a non-fatal event and returns a
 * default instead, so callers never see the failure.
 */
package ng.jiji.app.utils;

import java.util.concurrent.Callable;

import ng.jiji.analytics.events.Event;
import ng.jiji.app.JijiApp;

public class SafeDataProvider {
    public static <T> T provide(Callable<T> action, T def) {
        try {
            return action.call();
        } catch (Exception exc) {
            JijiApp.app().eventsManager.log(new Event.NonFatal(exc));
            return def;
        }
    }

    /**
     * The default here is null, so a failure and a callable that returns null look the same to the
     * caller.
     */
    public static <T> T provide(Callable<T> action) {
        return provide(action, null);
    }
}
