/*
 * Declares what the orders page offers its presenter: the two tabs, showing a loaded list together
 * with its tab and load status, marking the current tab, and preparing the view before a load.
 */
package ng.jiji.app.pages.profile.delivery_old;

import java.util.List;

import ng.jiji.app.common.entities.delivery.BaseOrderItem;
import ng.jiji.app.common.page.base.view.IBasePageView;
import ng.jiji.app.storage.repository.base.ProviderResponse;

public interface IOrdersView extends IBasePageView {

    enum Tab {
        SELLER_ORDERS,
        BUYER_PURCHASES
    }

    void showItems(List<? extends BaseOrderItem> items, Tab tab, ProviderResponse.Status status);

    void showCurrentTab(Tab tab);

    void prepareViewForLoadingData();
    
}
