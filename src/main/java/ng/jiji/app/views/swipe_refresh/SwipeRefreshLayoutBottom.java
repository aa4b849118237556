/*
 * Moves SwipeRefreshLayout's refresh gesture to the bottom. The top pull is switched off, and
 * nested scroll that the child could not use past its end starts the refresh and calls the
 * listener directly. The listener is kept here as well as passed to the base class, so this code
 * can call it.
 */
package ng.jiji.app.views.swipe_refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Swipe-to-refresh that is started by pulling past the bottom of the list instead of its top.
 */
public class SwipeRefreshLayoutBottom extends SwipeRefreshLayout {

    @Nullable
    private OnRefreshListener refreshListener;

    public SwipeRefreshLayoutBottom(@NonNull Context context) {
        super(context);
    }

    public SwipeRefreshLayoutBottom(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnRefreshListener(@Nullable OnRefreshListener listener) {
        refreshListener = listener;
        super.setOnRefreshListener(listener);
    }

    /**
     * Telling the base class that the child can always scroll up means it never begins its own
     * pull-from-top gesture.
     */
    @Override
    public boolean canChildScrollUp() {
        // The pull from the top is not this layout's gesture.
        return true;
    }

    /**
     * dyUnconsumed above 0 is scroll toward the content's end that the child could not take.
     * TYPE_TOUCH leaves out fling momentum. The isRefreshing check stops later scroll events of
     * the same pull from firing the refresh again.
     */
    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        // The list is at its bottom and the finger keeps pulling up.
        if (dyUnconsumed > 0 && type == ViewCompat.TYPE_TOUCH && isEnabled() && !isRefreshing()) {
            setRefreshing(true);
            // setRefreshing(true) only shows the spinner and does not notify the listener, so the
            // listener is called here by hand.
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        }
    }
}
