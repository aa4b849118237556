/*
 * Hosts the delivery screen: a swipe-to-refresh list of orders or purchases, with two top bar
 * buttons that switch between seller orders and buyer purchases. It creates OrdersPresenter, hands
 * it the page request, binds the views and then lets the presenter start the first load. The
 * presenter reports back through showItems, showCurrentTab and prepareViewForLoadingData. Every
 * click, from the tab buttons and from the adapter's rows and buttons, reaches onClick, which
 * tells clicks apart by view id and reads the clicked item from the view's tag.
 */
package ng.jiji.app.pages.profile.delivery_old;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;
import java.util.Set;

import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.app.common.entities.delivery.BaseOrderItem;
import ng.jiji.app.common.entities.delivery.PurchaseItem;
import ng.jiji.app.common.page.base.view.BasePage;
import ng.jiji.app.managers.adcontacts.AdItemReferral;
import ng.jiji.app.storage.repository.base.ProviderResponse;
import ng.jiji.app.ui.advert.AdvertFragment;
import ng.jiji.app.views.bars.TopBar;
import ng.jiji.app.views.recyclerview.EndlessLinearOnScrollListener;
import ng.jiji.bl_entities.ad.AdItem;
import ng.jiji.utils.collections.Sets;
import ng.jiji.utils.json.JSON;

public class OrdersPage extends BasePage implements IOrdersView, SwipeRefreshLayout.OnRefreshListener {

    private OrdersPresenter presenter;

    private SwipeRefreshLayout swipe;
    private RecyclerView list;
    private DeliveryAdapter adapter;

    private Button sellerOrders, buyerPurchases;

    public OrdersPage() {
        layout = R.layout.fragment_delivery_home;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The order matters: the presenter needs the request before present, and the views must be
        // bound before present, because the first load goes straight to showItems and the swipe
        // layout.
        presenter = new OrdersPresenter(this);
        presenter.setInitialData(request);
        bindSubviews(view);
        presenter.present();
    }

    private void bindSubviews(View view) {
        list = view.findViewById(R.id.list);
        swipe = view.findViewById(R.id.swipe);
        swipe.setOnRefreshListener(this);
        swipe.setColorSchemeColors(getResources().getColor(R.color.primary50));
        // The page itself is the click listener for every row and toolbar button; onClick handles
        // them.
        adapter = new DeliveryAdapter(getApplicationContext(), this);
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        list.setLayoutManager(llm);
        list.setAdapter(adapter);
        // loads the next page when the list is scrolled near its end
        list.addOnScrollListener(new EndlessLinearOnScrollListener(llm)
                .withLazyLoadListener(() -> {
                    // A lazy load keeps the current paginator (useOldCache true), so it fetches
                    // the next page; it is skipped once the page is finishing.
                    if (!isFinishing()) {
                        presenter.loadData(true);
                    }
                })
        );
    }

    @Override
    public int getTopBarLayout() {
        return R.layout.menu_delivery;
    }

    @Override
    protected Set<Integer> getTopBarButtons() {
        // Ids of the two tab buttons in the menu_delivery layout, whose clicks onClick handles.
        return Sets.newHashSet(R.id.seller_orders, R.id.buyer_purchases);
    }

    @Override
    public void setupTopBar(TopBar topBar) {
        super.setupTopBar(topBar);
        sellerOrders = topBar.findViewById(R.id.seller_orders);
        buyerPurchases = topBar.findViewById(R.id.buyer_purchases);
        // setupTopBar can run before onViewCreated has created the presenter; in that case the tab
        // is marked later, when present reaches showCurrentTab through setTab.
        if (presenter != null) {
            showCurrentTab(presenter.getTab());
        }
    }

    @Override
    public String getPageName() {
        return "Delivery";
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh resets the paginator, so the list reloads from its first page.
        presenter.loadData(false);
    }

    @Override
    public void showItems(List<? extends BaseOrderItem> items, IOrdersView.Tab tab, ProviderResponse.Status status) {
        // Only SUCCESS replaces the adapter's list, and only LOADING_DATA turns the spinner on.
        switch (status) {
            case LOADING_DATA:
                swipe.setRefreshing(true);
                break;
            case ERROR:
                swipe.setRefreshing(false);
                // The snackbar action retries with the current paginator kept.
                showInstantMessageWithAction(null, 0, v -> presenter.loadData(true));
                break;
            case CANCELED_ALREADY_LOADING:
                swipe.setRefreshing(false);
                break;
            case SUCCESS:
                swipe.setRefreshing(false);
                adapter.setItems(items);
                break;
            default:
                break;
        }
    }

    @Override
    public void showCurrentTab(Tab tab) {
        // The buttons stay null until setupTopBar has run, so each one is checked; the activated
        // state marks the selected tab.
        switch (tab) {
            case BUYER_PURCHASES:
                if (sellerOrders != null) {
                    sellerOrders.setActivated(false);
                }
                if (buyerPurchases != null) {
                    buyerPurchases.setActivated(true);
                }
                break;
            case SELLER_ORDERS:
                if (sellerOrders != null) {
                    sellerOrders.setActivated(true);
                }
                if (buyerPurchases != null) {
                    buyerPurchases.setActivated(false);
                }
                break;
        }
    }

    @Override
    public void prepareViewForLoadingData() {
        hideSnackbar();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A row click opens the ad of the tagged order; any exception while building or opening
        // that request is printed and the click does nothing more.
        if (id == R.id.item_delivery) {
            if (v.getTag() instanceof BaseOrderItem) {
                try {
                    AdItem adItem = ((BaseOrderItem) v.getTag()).getAd();
                    open(AdvertFragment.Companion.makePageRequest(adItem, "", AdItemReferral.DELIVERY.getName()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (id == R.id.but_ok) {
            if (v.getTag() instanceof PurchaseItem) {
                final PurchaseItem item = (PurchaseItem) v.getTag();
                // Paying is not handled here: a purchase with a pending payment only gets a
                // not-supported message, shown with duration 1000.
                if (item.hasPendingPayment() && item.getPendingPayment() != null) {
                    showInstantMessage(1000, R.string.action_not_supported);
                }
            }
        } else if (id == R.id.but_cancel) {
            if (v.getTag() instanceof PurchaseItem) {
                PurchaseItem item = (PurchaseItem) v.getTag();
                // If handleError returns true, the callback stops there. A missing status reads as
                // "err", so only an explicit "ok" removes the purchase: {"status":"ok"} removes
                // it, while {"status":"fail"} leaves the list unchanged.
                JijiApp.app().api.cancelDeliveryOrder(item.getId(), (result, error) -> {
                    if (handleError(error, result)) return;
                    if (result != null && JSON.optString(result, "status", "err").equals("ok")) {
                        presenter.removePurchase(item);
                    }
                });
            }
        } else if (id == R.id.seller_orders) {
            // Storing the tab ordinal as the request id lets setInitialData restore this tab when
            // the page is built again from the same request.
            presenter.setTab(Tab.SELLER_ORDERS, false);
            request.setId(Tab.SELLER_ORDERS.ordinal());
        } else if (id == R.id.buyer_purchases) {
            presenter.setTab(Tab.BUYER_PURCHASES, false);
            request.setId(Tab.BUYER_PURCHASES.ordinal());
        } else {
            // Any other id falls through to BasePage's own click handling.
            super.onClick(v);
        }

    }

}
