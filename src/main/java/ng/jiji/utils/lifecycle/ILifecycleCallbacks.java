package ng.jiji.utils.lifecycle;

/**
 * Lifecycle callbacks. In order to not implement everything
 * subclass this interface.
 */
public interface ILifecycleCallbacks
{
    /**
     * Each callback runs when LifecycleManager enters the matching state.
     */
    default void onApplicationBecomeActive() { }

    default void onApplicationEnterBackground() { }

    default void onApplicationResignActivities() { }

    default void onApplicationTerminate() { }
}
