/*
 * Presenter for a paged list of delivery orders. It restores the page number, the more-available
 * flag and cached orders from a PageRequest, fetches later pages through DeliveryGateway, appends
 * them and pushes the whole list to the view. setInitialData should run before present(), because
 * present() reloads only when no orders were restored; saveState writes the same three values
 * back. A request counter lets refreshOrders invalidate a fetch already in flight, so a late reply
 * for the old list is dropped instead of appended.
 */
package ng.jiji.app.pages.profile.delivery_orders;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.app.JijiApp;
import ng.jiji.app.api.PageRequest;
import ng.jiji.app.common.page.base.view.IBasePageView;
import ng.jiji.app.mvp.presenter.BasePresenter;
import ng.jiji.networking.base.NetworkResponse;
import ng.jiji.utils.interfaces.Status;

class DeliveryOrdersPresenter extends BasePresenter<DeliveryOrdersPresenter.IView> {

    /**
     * Next page to request; starts at 1 and advances only after a page that returned orders.
     */
    private int page = 1;
    /**
     * Turns false once a successful page comes back empty or without orders, which blocks
     * loadMoreOrders until a refresh.
     */
    private boolean hasMore = true;
    private boolean isLoading = false;
    /**
     * Generation number captured by each fetch; refreshOrders increments it so callbacks of
     * earlier fetches see a mismatch and return.
     */
    private int requestId = 0;

    /**
     * Null means nothing was restored yet, which makes present() start a full refresh.
     */
    private List<DeliveryOrder> orders;
    private DeliveryGateway gateway;

    interface IView extends IBasePageView {
        void showOrders(List<? extends DeliveryOrder> orders);

        void showLoadingState(boolean loading);

        void showLoadingError();
    }

    DeliveryOrdersPresenter(IView view) {
        super(view);
        gateway = new DeliveryGateway(JijiApp.app().apiService);
    }

    void setInitialData(PageRequest request) {
        page = request.getPage();

        // Zero or negative page numbers are clamped to the first page.
        if (page <= 1)
            page = 1;

        hasMore = request.canFetchMore();
        isLoading = false;

        final DeliveryOrdersResponse.Parser parser = new DeliveryOrdersResponse.Parser();
        // A null payload leaves orders null, so present() loads from scratch.
        orders = parser.parseOrders(request.getData());
    }

    void saveState(PageRequest request) {
        request.setPage(page);
        request.setCanFetchMore(hasMore);

        final DeliveryOrdersResponse.Parser parser = new DeliveryOrdersResponse.Parser();
        request.setData(parser.toJSON(orders));
    }

    void present() {
        if (orders == null) {
            refreshOrders();
        } else {
            view.showOrders(orders);
        }
    }

    private void resetList() {
        page = 1;
        orders = new ArrayList<>();
        hasMore = true;
    }

    void loadMoreOrders() {
        if (isLoading || !hasMore) {
            return;
        }

        // The flag is set and reported in one expression before the request starts.
        view.showLoadingState(
                isLoading = true
        );

        final int id = requestId;
        gateway.getOrders(page, response -> {
            // A refresh happened after this request began, so its result belongs to a discarded
            // list.
            if (id != requestId) {
                return;
            }
            isLoading = false;
            // isLoading is cleared before this check, so a closed view does not leave the
            // presenter stuck in loading.
            if (view == null || view.isFinishing()) {
                return;
            }

            view.showLoadingState(isLoading = false);

            // S_ERROR shows a generic loading error; other statuses go to the view's handleError,
            // which returns true when it consumed them.
            if (response.getStatus() == Status.S_ERROR) {
                view.showLoadingError();
                return;
            }

            if (view.handleError(response.getStatus(), response.getErrorBody())) {
                return;
            }

            if (response.isSuccess()) {
                List<DeliveryOrder> orders = response.getResult().getOrders();
                // Example: page 2 returns 10 orders, they are appended, the view redraws the full
                // list and page becomes 3; an empty page sets hasMore false and leaves page as is.
                if (orders != null && !orders.isEmpty()) {
                    this.orders.addAll(orders);
                    view.showOrders(this.orders);
                    page++;
                } else {
                    hasMore = false;
                }
            }
        });
    }

    void refreshOrders() {
        // Bumping requestId and clearing isLoading first lets the new load start even while an
        // older one runs; resetList must precede it so page 1 loads into an empty list.
        requestId++;
        isLoading = false;
        resetList();
        loadMoreOrders();
    }


}
