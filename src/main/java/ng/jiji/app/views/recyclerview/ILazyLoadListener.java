package ng.jiji.app.views.recyclerview;

/**
 * Connection interface between custom recycler view and the page
 * Uses for lazy loading
 */
public interface ILazyLoadListener {
    /**
     * Called on the main thread when the list nears its end.
     */
    void onScrolledToEnd();
}
