/*
 * Accumulates the RecyclerView's vertical offset in y from each dy and, on every scroll, feeds up
 * to five optional listeners attached through the chained with methods. Load-more uses a
 * handshake: once onLoadMore fires, loading stays true until the item count passes previousTotal.
 * y may start as a guess from setDummyInitialY and stays untrusted until fixAccurateYPosition
 * measures item 0. All callbacks except the visible-range one also require listeningEnabled from
 * PausableScrollListener.
 */
package ng.jiji.app.views.recyclerview;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.ref.WeakReference;

import ng.jiji.utils.collections.Range;

/**
 * Class implements listener for infinite loading
 * (it notifies ILazyLoadListener when end of the list reached)
 * (supports linear or staggered layouts)
 */
public class EndlessLinearOnScrollListener extends PausableScrollListener {
    private static final int VISIBLE_THRESHOLD = 5;

    private final RecyclerView.LayoutManager layoutManager;
    /**
     * Item count at the last load-more request, or lower after the list shrinks.
     */
    private int previousTotal;
    /**
     * True while waiting for the item count to exceed previousTotal; starting true means the first
     * non-empty count only arms the trigger.
     */
    private boolean loading;

    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    private Handler handler;

    private ILazyLoadListener onScrolledToEndListener;

    private IVisibleRangeChangedListener visibleRangeListener;

    /**
     * (-1, -1) never equals a real range, so the first one is always reported.
     */
    private Range<Integer> prevVisibleRange = new Range<>(-1, -1);

    private ISignificantMotionListener onSignificantMotionListener;

    private IIdleStateListener onIdleStateChangedListener;

    private boolean exactYPosition = true;

    private IVerticalScrollListener scrollChangedListener;

    /**
     * Sum of dy since construction or the seed, clamped at 0 in onScrolled; a real pixel offset
     * only while isYPositionTrusted returns true.
     */
    public int y; // scroll position of view

    public EndlessLinearOnScrollListener(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        y = 0;
        previousTotal = 0;
        onScrolledToEndListener = null;
        loading = true;
    }

    public EndlessLinearOnScrollListener withVisibleRangeListener(IVisibleRangeChangedListener listener) {
        this.visibleRangeListener = listener;
        return this;
    }

    public EndlessLinearOnScrollListener withLazyLoadListener(ILazyLoadListener listener) {
        this.onScrolledToEndListener = listener;
        return this;
    }

    public EndlessLinearOnScrollListener withSignificantMotionListener(ISignificantMotionListener listener) {
        this.onSignificantMotionListener = listener;
        return this;
    }

    public EndlessLinearOnScrollListener withIdleStateListener(IIdleStateListener listener) {
        this.onIdleStateChangedListener = listener;
        return this;
    }

    public EndlessLinearOnScrollListener withAccurateScrollListener(IVerticalScrollListener listener) {
        this.scrollChangedListener = listener;
        return this;
    }

    public void setDummyInitialY(int y) {
        this.y = y;
        this.exactYPosition = false;
    }

    public boolean isYPositionTrusted() {
        return exactYPosition;
    }

    @Override
    public final void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // RecyclerView also calls onScrolled with 0, 0 after a layout pass; such calls are skipped
        // unless the base class sets handleZeroScroll.
        if(dy == 0 && !handleZeroScroll) return;

        y += dy;

        final int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition = getLastVisibleItemPosition();

        if(visibleRangeListener != null) {
            Range<Integer> newRange = Range.of(getFirstVisibleItemPosition(), lastVisibleItemPosition);
            if(!newRange.equals(prevVisibleRange)) {
                prevVisibleRange = newRange;
                // willHandleMore is false only while the list is settling.
                visibleRangeListener.onCompletelyVisibleItemsChanged(newRange, scrollState != RecyclerView.SCROLL_STATE_SETTLING);
            }
        }

        // -1 means nothing is laid out, so the handshake restarts as for a new list.
        if (lastVisibleItemPosition == -1) {
            previousTotal = 0;
            loading = true;
        }

        // E.g. previousTotal 20 while loading: a count of 40 clears loading. When not loading, a
        // shrunk count, say 10, lowers previousTotal so later growth from 10 is seen.
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
            }
        } else if (totalItemCount < previousTotal || totalItemCount == 0) {
            previousTotal = totalItemCount;
        }
        // E.g. 40 items with position 35 last visible: 40 <= 35 + 5, so a load is requested and
        // blocked until the count passes 40. Position 0 as last visible never triggers.
        if (!loading && lastVisibleItemPosition > 0 && (totalItemCount <= (lastVisibleItemPosition + VISIBLE_THRESHOLD))) {
            previousTotal = totalItemCount;
            loading = true;
            onLoadMore();
        }

        if(y < 0) {
            y = 0;
        } else if(exactYPosition == false && y > 0 && dy < 0) {
            if(getFirstVisibleItemPosition() == 0) {
                fixAccurateYPosition(recyclerView);
            }
        }

        if(onSignificantMotionListener != null && listeningEnabled) {
            // Reported always within 100 px of the top, elsewhere only for moves over 4 px.
            if(y < 100 || dy != 0  &&  Math.abs(dy) > 4) {
                onSignificantMotionListener.onVerticalScroll(dy, y);
            }
        }

        if(exactYPosition && scrollChangedListener != null && listeningEnabled) {
            scrollChangedListener.scrollChanged(y);
        }
    }

    private int getFirstVisibleItemPosition() {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Staggered grids return one position per span; only the first span's is used. Other
            // layout managers yield 0.
            int[] firstVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
            return (firstVisibleItemPositions != null && firstVisibleItemPositions.length > 0)
                    ? firstVisibleItemPositions[0]
                    : 0;
        }
        return 0;
    }

    private int getLastVisibleItemPosition() {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            return (lastVisibleItemPositions != null && lastVisibleItemPositions.length > 0)
                    ? lastVisibleItemPositions[0]
                    : 0;
        }
        return 0;
    }

    public void fixAccurateYPosition(RecyclerView recyclerView) {
        View first = layoutManager.findViewByPosition(0);
        if(first != null) {
            exactYPosition = true;
            // Offset is the top padding minus item 0's top: padding 16 and top -84 give y = 100.
            // If item 0 is not laid out, nothing changes.
            y = recyclerView.getPaddingTop() - first.getTop();
            if(y < 0) {
                y = 0;
            }
        }
    }

    @Override
    public void resetScrollInfo() {
        // Also restores the initial load-more state.
        super.resetScrollInfo();
        loading = true;
        previousTotal = 0;
    }

    private void post(Runnable task) {
        if(handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(task);
    }

    /**
     * Posted to the main looper instead of called inside the scroll callback, where RecyclerView
     * rejects adapter changes. The weak reference keeps the queued task from holding the listener
     * alive, and a collected listener is skipped.
     */
    private void onLoadMore() {
        if(onScrolledToEndListener != null && listeningEnabled) {
            final WeakReference<ILazyLoadListener>
                    weakListener = new WeakReference<>(onScrolledToEndListener);
            post( () -> {
                ILazyLoadListener listener = weakListener.get();
                if(listener != null) {
                    try {
                        listener.onScrolledToEnd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        scrollState = newState;
        if(onIdleStateChangedListener != null && listeningEnabled) {
            onIdleStateChangedListener.onScrollStateChanged(newState == RecyclerView.SCROLL_STATE_IDLE);
        }
        if(visibleRangeListener != null) {
            int lastVisibleItemPosition = getLastVisibleItemPosition();
            // Every state change reports the range, even an unchanged one.
            prevVisibleRange = Range.of(getFirstVisibleItemPosition(), lastVisibleItemPosition);
            visibleRangeListener.onCompletelyVisibleItemsChanged(prevVisibleRange, scrollState != RecyclerView.SCROLL_STATE_SETTLING);
        }
    }

    public void resetVisibleItems() {
        // Makes the next onScrolled report the range even if it is unchanged.
        prevVisibleRange = new Range<>(-1, -1);
    }

    public interface ISignificantMotionListener {
        void onVerticalScroll(int dy, int y);
    }

    public interface IIdleStateListener {
        void onScrollStateChanged(boolean idle);
    }

    public interface IVerticalScrollListener {
        void scrollChanged(int scrollY);
    }
}
