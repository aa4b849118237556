/*
 * Adds pull-to-refresh, endless-scroll callbacks, a retry footer and bottom-bar hiding to the item
 * list page. bindSubviews also wires an optional SwipeRefreshLayout. setupFooters adds the retry
 * footer, and showLoadingState, showLoadingError and hideLoadingError switch its loading and retry
 * panels. onRefresh, onRetryLoadingData and onScrolledToEnd only reset scroll or footer state
 * here; actually loading data is left to overrides.
 */
package ng.jiji.app.common.page.list;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ng.jiji.app.R;
import ng.jiji.app.ui.settings.check_connection.CheckConnectionFragment;
import ng.jiji.app.ui.view.BottomTabBarView;
import ng.jiji.app.views.bars.BarAppearance;
import ng.jiji.app.views.cells.RetryFooterHolder;
import ng.jiji.app.views.recyclerview.EndlessLinearOnScrollListener;
import ng.jiji.app.views.recyclerview.ILazyLoadListener;
import ng.jiji.app.views.recyclerview.PausableScrollListener;
import ng.jiji.utils.ext.PrimitivesKt;

public abstract class BaseLazyItemListPage
        extends BaseItemListPage
        implements ILazyLoadListener,
        SwipeRefreshLayout.OnRefreshListener,
        EndlessLinearOnScrollListener.ISignificantMotionListener
{


    private SwipeRefreshLayout swipe;
    protected RetryFooterHolder retryFooter;

    /**
     * 200 dp converted to pixels once, when the page is constructed; it is the dy threshold in
     * onVerticalScroll.
     */
    final
    private int hideBarDistance = PrimitivesKt.dpToPx(200);


    protected BaseLazyItemListPage() {
        super();
    }

    protected BaseLazyItemListPage(int contextArgs) {
        super(contextArgs);
    }

    @Override
    protected PausableScrollListener createScrollListener() {
        // Built from layoutManager, so it must be created after initList assigns it.
        return new EndlessLinearOnScrollListener(layoutManager)
                .withLazyLoadListener(this)
                .withSignificantMotionListener(this);
    }

    @Override
    public void bindSubviews(View content) {
        super.bindSubviews(content);
        swipe = content.findViewById(R.id.swipe);
        // The swipe layout is optional; layouts without R.id.swipe get no pull-to-refresh.
        if(swipe != null){
            swipe.setOnRefreshListener(this);
            swipe.setColorSchemeColors(getResources().getColor(R.color.primary50));
            swipe.setProgressViewOffset(true,
                    getResources().getDimensionPixelSize(R.dimen.swipe_spinner_start),
                    getResources().getDimensionPixelSize(R.dimen.swipe_spinner_offset));
        }
    }

    @Override
    public void onVerticalScroll(int dx, int dy) {
        if (isFinishing()) return;
        // The bar is left alone when the page keeps it hidden. Example: with a threshold of 600,
        // dy 50 gives show(true), and dy 700 with dx 0 gives show(false).
        if (getBottomBarAppearance() != BarAppearance.HIDDEN) {
            BottomTabBarView bottomTabBarView = callbacks.bottomBar();
            if(bottomTabBarView != null) bottomTabBarView.show(dx < 0 || dy < hideBarDistance);
        }
    }

    @Override
    public void onScrolledToEnd() {}

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.but_retry) {
            onRetryLoadingData();
        } else if (id == R.id.but_diagnostics) {
            open(CheckConnectionFragment.Companion.makePageRequest());
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void setupFooters() {
        super.setupFooters();
        // Created and added only the first time; later calls keep the existing footer.
        if (retryFooter == null) {
            retryFooter = createRetryFooter();
            // A null footer from an override makes every show and hide method below do nothing.
            if (retryFooter != null) {
                adapter.addFooter(retryFooter);
            }
        }
    }

    protected RetryFooterHolder createRetryFooter() {
        return new RetryFooterHolder(RetryFooterHolder.createView(list, false), this);
    }

    public void showLoadingState(boolean show) {
        if (retryFooter != null) {
            retryFooter.showLoadingState(show);
            // Hides the retry panel while loading so both never show together.
            if (show) retryFooter.showRetryPanel(false);
        }
    }

    public void showLoadingError() {
        if (retryFooter != null) {
            retryFooter.showLoadingState(false);
            retryFooter.showRetryPanel(true);
        }
    }

    public void hideLoadingError() {
        if (retryFooter != null) {
            retryFooter.showRetryPanel(false);
        }
    }

    @Override
    public void onRefresh() {
        // Resets scroll tracking so lazy loading starts over, and stops the spinner at once.
        if (scrollListener != null) scrollListener.resetScrollInfo();
        hideLoadingError();
        if (swipe != null) swipe.setRefreshing(false);
    }

    protected void onRetryLoadingData() {
        // The base only hides the retry panel; overrides restart the load.
        hideLoadingError();
    }

}
