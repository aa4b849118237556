/*
 * Paged list of the user's delivery orders. Loading and paging are delegated to
 * DeliveryOrdersPresenter, which pushes results back through showOrders into the adapter. A header
 * with the list tab preselected sits above the rows. The new-order tab replaces this page with the
 * create page, the list tab reloads, and a row click opens the detail page with that order's JSON.
 * Pull-to-refresh, retry and scroll-to-end all route to the presenter.
 */
package ng.jiji.app.pages.profile.delivery_orders;

import android.os.Bundle;
import android.view.View;

import java.util.List;

import ng.jiji.app.R;
import ng.jiji.app.api.PageRequest;
import ng.jiji.app.api.RequestBuilder;
import ng.jiji.app.common.page.list.BaseLazyItemListPage;
import ng.jiji.app.navigation.NavigationParams;
import ng.jiji.app.views.bars.BarAppearance;

public class DeliveryOrdersPage extends BaseLazyItemListPage
        implements DeliveryOrdersPresenter.IView {

    private DeliveryOrdersAdapter adapter;
    private DeliveryOrdersPresenter presenter;

    public DeliveryOrdersPage() {
        this.layout = R.layout.fragment_delivery_orders;
    }

    @Override
    public void onViewCreated(View v, Bundle state) {
        super.onViewCreated(v, state);

        // The presenter gets the page request before the views are bound, and present runs last.
        // The adapter field is assigned only in createAdapter, and showOrders needs it to exist.
        presenter = new DeliveryOrdersPresenter(this);
        presenter.setInitialData(request);

        bindSubviews(v);

        presenter.present();
    }

    @Override
    public void bindSubviews(View v) {
        super.bindSubviews(v);

        initList();
    }

    @Override
    public String getPageName() {
        return "DeliveryOrders";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tab_new_order) {
            // REPLACE swaps this page for the create-order page instead of stacking it on top.
            getRouter().openWithAnim(RequestBuilder.makeDelivery(), NavigationParams.REPLACE());
        } else if (id == R.id.tab_order_list) {
            presenter.refreshOrders();
        } else if (id == R.id.delivery_order) {
            // This relies on DeliveryOrderViewHolder.fill having set the order as the row's tag;
            // the row's root view must carry the id delivery_order.
            PageRequest request = RequestBuilder.makeDeliveryOrder(((DeliveryOrder) v.getTag()).asJSON());
            open(request);
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void setupHeaders() {
        super.setupHeaders();

        View v = getLayoutInflater().inflate(DeliveryHeaderViewHolder.LAYOUT, list, false);
        // Passing true highlights the list tab, since this page is the list.
        DeliveryHeaderViewHolder holder = new DeliveryHeaderViewHolder(v, true, this);
        adapter.addHeader(holder);
    }

    @Override
    protected void saveViewState() {
        super.saveViewState();
        // The presenter writes its own state into the request, so it can be restored through
        // setInitialData when the page is rebuilt.
        presenter.saveState(request);
    }

    @Override
    protected BarAppearance getBottomBarAppearance() {
        return BarAppearance.HIDDEN;
    }

    @Override
    protected DeliveryOrdersAdapter createAdapter() {
        adapter = new DeliveryOrdersAdapter(this);
        return adapter;
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.delivery);
    }

    @Override
    public void showOrders(List<? extends DeliveryOrder> items) {
        adapter.setItems(items);
    }

    @Override
    protected void onRetryLoadingData() {
        super.onRetryLoadingData();
        // A retry continues with the next page rather than reloading from the start; only refresh
        // and the list tab reload.
        presenter.loadMoreOrders();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.refreshOrders();
    }

    @Override
    public void onScrolledToEnd() {
        super.onScrolledToEnd();
        presenter.loadMoreOrders();
    }
}
