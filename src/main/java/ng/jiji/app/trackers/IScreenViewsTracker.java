/*
 * Declares how screen views, with optional arguments, and popup views are recorded.
 */
package ng.jiji.app.trackers;

import java.util.Map;

public interface IScreenViewsTracker {

    void trackScreenView(String screenName, Map<? extends String, ?> args);

    void trackPopupView(String screenName);

}
