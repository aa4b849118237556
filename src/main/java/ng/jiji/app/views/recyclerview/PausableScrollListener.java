/*
 * Base scroll listener holding two flags that subclasses can consult: whether scroll events are
 * acted on, and whether zero-distance scrolls are handled; both start true.
 */
package ng.jiji.app.views.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PausableScrollListener extends RecyclerView.OnScrollListener {

    protected boolean listeningEnabled = true;
    protected boolean handleZeroScroll = true;

    public void setScrollListenerEnabled(boolean enabled) {
        listeningEnabled = enabled;
    }

    public void setHandleZeroScroll(boolean handle) {
        handleZeroScroll = handle;
    }

    protected boolean isListeningEnabled() {
        return listeningEnabled;
    }

    public void resetScrollInfo() { }
}
