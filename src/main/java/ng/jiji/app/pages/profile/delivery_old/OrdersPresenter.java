/*
 * Loads the delivery list for the selected tab, seller orders or buyer purchases, each from its
 * own paginated cached provider, and passes the results to the view. setInitialData must run
 * before present or any load, because it creates both providers and picks the tab. present then
 * forces a fresh load from the first page. Each request remembers the tab it was made for, and
 * results that arrive after the user has switched tabs are dropped. After a purchase is cancelled,
 * removePurchase takes it out of the provider and redraws from the provider's local items.
 */
package ng.jiji.app.pages.profile.delivery_old;

import java.util.List;

import ng.jiji.app.api.PageRequest;
import ng.jiji.app.common.entities.delivery.OrderItem;
import ng.jiji.app.common.entities.delivery.PurchaseItem;
import ng.jiji.app.mvp.presenter.BasePresenter;
import ng.jiji.app.pages.profile.delivery_old.IOrdersView.Tab;
import ng.jiji.app.storage.repository.base.BaseRemoteCachedProvider;
import ng.jiji.app.storage.repository.base.IAsyncProvider;
import ng.jiji.app.storage.repository.base.ProviderResponse;
import ng.jiji.app.storage.repository.delivery.DeliveryOrdersProvider;
import ng.jiji.app.storage.repository.delivery.DeliveryPurchasesProvider;

class OrdersPresenter extends BasePresenter<IOrdersView> {

    private BaseRemoteCachedProvider<PurchaseItem> purchasesRepository;
    private BaseRemoteCachedProvider<OrderItem> ordersRepository;
    private IOrdersView.Tab tab;

    OrdersPresenter(IOrdersView view) {
        super(view);
    }

    void setInitialData(PageRequest request) {
        purchasesRepository = new DeliveryPurchasesProvider();
        ordersRepository = new DeliveryOrdersProvider();
        try {
            // The request id holds a tab ordinal: 0 gives SELLER_ORDERS and 1 gives
            // BUYER_PURCHASES. An out-of-range id such as 5 throws, and the catch falls back to
            // buyer purchases.
            tab = IOrdersView.Tab.values()[request.getId()];
        } catch (Exception e) {
            tab = IOrdersView.Tab.BUYER_PURCHASES;
        }
    }

    void setTab(IOrdersView.Tab tab, boolean force) {
        // force makes a load act as a tab change even when the tab stays the same, as present
        // needs.
        boolean tabChanged = this.tab != tab || force;

        if (tabChanged) {
            this.tab = tab;
            view.showCurrentTab(this.tab);
        }
        // A changed or forced tab passes useOldCache false, so the list restarts from its first
        // page; tapping the current tab again keeps the cache and asks for the next items.
        loadData(!tabChanged);
    }

    Tab getTab() {
        return tab;
    }

    /**
     * With useOldCache false the paginator is reset first, so the load starts over; with true it
     * continues where the paginator stands, as lazy loading and retry need.
     */
    void loadData(boolean useOldCache) {
        switch (tab) {
            case SELLER_ORDERS:
                if (!useOldCache) {
                    ordersRepository.resetPaginator();
                }
                view.prepareViewForLoadingData();
                ordersRepository.getNextItems(new TabResultCallback<OrderItem>(Tab.SELLER_ORDERS) {
                    @Override
                    public void onResult(List<OrderItem> value, ProviderResponse response) {
                        // The user switched tabs while this request was running, so its result
                        // would fill the wrong list.
                        if (OrdersPresenter.this.tab != requestedTab) {
                            return;
                        }
                        if (view == null || view.isFinishing()) return;
                        view.showItems(value, OrdersPresenter.this.tab, response.getStatus());
                    }
                });
                break;
            // The default branch covers BUYER_PURCHASES, the only other tab.
            default:
                if (!useOldCache) {
                    purchasesRepository.resetPaginator();
                }
                view.prepareViewForLoadingData();
                purchasesRepository.getNextItems(new TabResultCallback<PurchaseItem>(Tab.BUYER_PURCHASES) {
                    @Override
                    public void onResult(List<PurchaseItem> value, ProviderResponse response) {
                        if (OrdersPresenter.this.tab != requestedTab) {
                            return;
                        }
                        if (view == null || view.isFinishing()) return;
                        view.showItems(value, OrdersPresenter.this.tab, response.getStatus());
                    }
                });
        }
    }

    void present() {
        setTab(tab, true);
    }

    void removePurchase(PurchaseItem item) {
        purchasesRepository.remove(item);
        // On the seller tab only the provider's data changes; the purchases list starts over with
        // a reset paginator the next time that tab is chosen.
        if (tab == Tab.BUYER_PURCHASES) {
            purchasesRepository.resetPaginator();
            // The list is redrawn from getLocalItems after the reset, instead of fetching the next
            // page with getNextItems.
            purchasesRepository.getLocalItems(new TabResultCallback<PurchaseItem>(Tab.BUYER_PURCHASES) {
                @Override
                public void onResult(List<PurchaseItem> value, ProviderResponse response) {
                    if (OrdersPresenter.this.tab != requestedTab) {
                        return;
                    }
                    if (view == null || view.isFinishing()) return;
                    view.showItems(value, OrdersPresenter.this.tab, response.getStatus());
                }
            });
        }
    }

    // remembers the tab a request was made for, so stale results for another tab are dropped
    private static abstract class TabResultCallback<T> implements IAsyncProvider.ResultCallback<T> {

        Tab requestedTab;

        TabResultCallback(Tab tab) {
            requestedTab = tab;
        }

        @Override
        public abstract void onResult(List<T> value, ProviderResponse response);
    }
}
