/*
 * Builds a vertical RecyclerView page and keeps its scroll position and a pending click on the
 * page's request. bindSubviews must run first: it finds the list, tracks whether scrolling is
 * idle, and sets the item animator. initList then creates the layout manager, adapter, headers,
 * footers and optional scroll listener. saveScrollPosition records the first visible position, a
 * selected item index and a pixel offset on the request, and restoreScrollPosition scrolls back to
 * them. restorePendingOnClickAction replays a stored click by view id once, then clears it.
 */
package ng.jiji.app.common.page.list;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ng.jiji.animations.recycleview.animators.BaseItemAnimator;
import ng.jiji.animations.recycleview.animators.FadeInRightAnimator;
import ng.jiji.app.R;
import ng.jiji.app.common.page.base.view.BasePage;
import ng.jiji.app.views.adapters.BaseHeaderFooterAdapter;
import ng.jiji.app.views.recyclerview.ForwardPrecachedLayoutManager;
import ng.jiji.app.views.recyclerview.PausableScrollListener;

public abstract class BaseItemListPage extends BasePage {

    /**
     * Null until bindSubviews runs; initList and restoreScrollPosition use it without a null
     * check.
     */
    protected RecyclerView list;
    protected BaseHeaderFooterAdapter<? extends RecyclerView.ViewHolder> adapter;
    protected LinearLayoutManager layoutManager;
    protected PausableScrollListener scrollListener;

    /**
     * Starts true because no scroll has happened yet.
     */
    protected boolean isScrollStateIdle = true;

    protected BaseItemListPage() {
        super();
    }

    protected BaseItemListPage(int contextArgs) {
        super(contextArgs);
    }

    protected abstract BaseHeaderFooterAdapter<? extends RecyclerView.ViewHolder> createAdapter();

    protected LinearLayoutManager createLayoutManager() {
        return new ForwardPrecachedLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    /**
     * Returning null means initList attaches no extra scroll listener.
     */
    protected PausableScrollListener createScrollListener() {
        return null;
    }

    public void bindSubviews(View content) {
        list = content.findViewById(R.id.list);

        // Added here rather than in initList, so the idle flag and onUserFinishedScrolling work
        // even when createScrollListener returns null.
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Dragging and settling both clear the flag; each return to idle sets it and calls
                // the hook.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScrollStateIdle = true;
                    onUserFinishedScrolling();
                } else {
                    isScrollStateIdle = false;
                }
            }
        });

        BaseItemAnimator itemAnimator = createItemAnimator();
        // A null animator from an override leaves the RecyclerView's default animator in place.
        if (itemAnimator != null) list.setItemAnimator(itemAnimator);
    }

    protected BaseItemAnimator createItemAnimator() {
        return new FadeInRightAnimator();
    }

    protected void onUserFinishedScrolling() {
    }

    /**
     * The layout manager is assigned before createScrollListener, which subclasses build from it.
     * setupAdapter runs before setAdapter, so headers and footers exist before the list first
     * binds.
     */
    protected final void initList() {
        layoutManager = createLayoutManager();
        list.setLayoutManager(layoutManager);

        adapter = createAdapter();
        setupAdapter();
        list.setAdapter(adapter);

        scrollListener = createScrollListener();
        if (scrollListener != null) list.addOnScrollListener(scrollListener);
    }

    protected void setupAdapter() {
        setupHeaders();
        setupFooters();
    }

    protected void setupHeaders() {
        // Clears headers so a repeated setup does not stack them; overrides can add their own
        // after this.
        adapter.removeHeaders();
    }

    protected void setupFooters() {
    }

    /**
     * Returns silently before initList or without a request. Example: argument -1, first visible
     * position 3 partly shown, position 4 fully shown; the selected index becomes getItemIndex(4),
     * and a child top of -40 with padding 0 stores an offset of -40.
     */
    public final void saveScrollPosition(int selectedItemIndex) {
        if (layoutManager == null || adapter == null) return;
        if (request == null) return;

        request.setPageAdapterPosition(layoutManager.findFirstVisibleItemPosition());

        //a negative index means the first completely visible item is taken
        request.setSelectedItemIndex(selectedItemIndex < 0
                ? adapter.getItemIndex(layoutManager.findFirstCompletelyVisibleItemPosition()) : selectedItemIndex);

        //falls back to the given item when the first visible view is not laid out
        View child = layoutManager.findViewByPosition(request.getPageAdapterPosition());
        // Null when the position has no laid-out view, including the -1 that
        // findFirstVisibleItemPosition gives for an empty list.
        if (child != null) {
            request.setPageAdapterExtraOffset(child.getTop() - list.getPaddingTop());
        } else {
            request.setSelectedItemIndex(selectedItemIndex);
            request.setPageAdapterPosition(adapter.getAdapterPosition(selectedItemIndex));
            request.setPageAdapterExtraOffset(0); //simply set item at the top
        }
    }

    public void restoreScrollPosition() {
        // A negative position means nothing usable was saved.
        if (request.getPageAdapterPosition() < 0) return;

        // Offset 0 uses scrollToPosition, which only brings the item into view; otherwise the
        // item's top is pinned at the saved offset.
        if (request.getPageAdapterExtraOffset() == 0) {
            list.scrollToPosition(request.getPageAdapterPosition());
        } else {
            layoutManager.scrollToPositionWithOffset(request.getPageAdapterPosition(), request.getPageAdapterExtraOffset());
        }
    }

    public void restorePendingOnClickAction() {
        if (getView() == null) return;
        if (isFinishing()) return;
        if (!isAdded()) return;
        if (request == null) return;

        Integer onClickId = request.getPendingOnClickId();

        // Both null and -1 mean there is no pending click.
        if (onClickId == null || onClickId.equals(-1)) return;

        View view = getView().findViewById(onClickId);

        // The id may belong to a view outside the page's own hierarchy, so the activity's views
        // are searched next.
        if (view == null && isAdded()) {
            if (getActivity() != null) {
                view = getActivity().findViewById(onClickId);
            }
        }

        if (view != null) {
            view.performClick();
        }

        // Cleared even when no view was found, so the click is attempted at most once. It is also
        // cleared on the router's current request, which may be a different object.
        request.setPendingOnClickId(null);

        if (getRouter() != null && getRouter().currentRequest() != null) {
            getRouter().currentRequest().setPendingOnClickId(null);
        }
    }
}
