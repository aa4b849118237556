/*
 * Declares the method a component implements to inject a RecentlyViewedFragment's fields.
 */
package ng.jiji.app.ui.search.recently_viewed;

public interface RecentlyViewedFragment_GeneratedInjector {
    void injectRecentlyViewedFragment(RecentlyViewedFragment fragment);
}
