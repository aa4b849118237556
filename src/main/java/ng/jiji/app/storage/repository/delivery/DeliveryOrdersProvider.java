/*
 * Serves seller delivery orders by pairing a local DeliveryDB cache with a remote API provider
 * inside BaseRemoteCachedProvider. The constructor installs both sides. Cache freshness rests on
 * one timestamp: zero means empty, up to 10 seconds after it means fresh, and later means expired.
 * The local side hands back stored orders in a single batch, while the remote side downloads pages
 * of seller orders and parses each JSON object into an OrderItem.
 */
package ng.jiji.app.storage.repository.delivery;

import java.util.List;
import java.util.concurrent.TimeUnit;

import ng.jiji.app.JijiApp;
import ng.jiji.app.common.entities.delivery.OrderItem;
import ng.jiji.app.storage.dbs.DeliveryDB;
import ng.jiji.app.storage.repository.base.BaseRemoteCachedProvider;
import ng.jiji.app.storage.repository.base.BaseRemoteProvider;
import ng.jiji.app.storage.repository.base.IAsyncProvider;
import ng.jiji.app.storage.repository.base.IAsyncStorage;
import ng.jiji.app.storage.repository.base.ProviderResponse;
import ng.jiji.networking.base.OnFinish;
import ng.jiji.utils.interfaces.ICancellable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryOrdersProvider extends BaseRemoteCachedProvider<OrderItem> {

    // 10 sec
    private static final long CACHE_EXPIRATION_PERIOD = TimeUnit.SECONDS.toMillis(10);

    /**
     * Millisecond time of the last FRESH mark; 0 is the sentinel for an empty cache.
     */
    private long cacheTime = 0;

    public DeliveryOrdersProvider() {
        super();
        localStorage = new OrdersCacheProvider();
        remoteStorage = new OrdersRemoteProvider();
    }

    @Override
    protected CacheState getCacheState() {
        // The comparison is strict. With cacheTime 1000, a call at 11000 gives 11000 > 11000,
        // which is false, so the cache is FRESH; at 11001 it is EXPIRED.
        return cacheTime == 0 ?
                CacheState.EMPTY : System.currentTimeMillis() > cacheTime + CACHE_EXPIRATION_PERIOD ?
                CacheState.EXPIRED : CacheState.FRESH;
    }

    @Override
    protected void setCacheState(CacheState state) {
        // EXPIRED and EMPTY both reset the timestamp to 0, so after either is set getCacheState
        // reports EMPTY. A null state throws NullPointerException at the switch.
        switch (state) {
            case FRESH:
                cacheTime = System.currentTimeMillis();
                break;
            case EXPIRED:
            case EMPTY:
                cacheTime = 0;
        }
    }

    private static class OrdersCacheProvider implements IAsyncStorage<OrderItem> {

        private DeliveryDB db;

        OrdersCacheProvider() {
            db = new DeliveryDB();
        }

        @Override
        public void addItems(List<OrderItem> items, boolean updateExisting) {
            db.addOrders(items, updateExisting);
        }

        @Override
        public void remove(OrderItem toRemove) {
            db.removeOrder(toRemove);
        }

        @Override
        public void clearItems() {
            // Clearing goes through addOrders with a null list and updateExisting set, not through
            // removeOrder.
            db.addOrders(null, true);
        }

        @Override
        public void getNextItems(IAsyncProvider.ResultCallback<OrderItem> resultListener) {
            // Reads up to 100 stored orders synchronously and passes them to the callback on the
            // calling thread with a SUCCESS response.
            resultListener.onResult(
                    db.getAllOrders(100),
                    new ProviderResponse(ProviderResponse.Status.SUCCESS, 1, false));
        }

    }

    private static class OrdersRemoteProvider extends BaseRemoteProvider<OrderItem> {

        OrdersRemoteProvider() {
            super(JijiApp.app());
        }

        @Override
        protected OrderItem parseJSONItem(JSONObject json) throws JSONException {
            return new OrderItem(json);
        }

        @Override
        protected boolean parseHasMore(JSONObject result, boolean intelligent) {
            // A has_more key that is absent or JSON null, or a null root, falls back to the
            // caller's intelligent guess. For example, {"has_more": false} gives false, and {}
            // gives intelligent.
            return result != null && !result.isNull("has_more") ?
                    result.optBoolean("has_more") : intelligent;
        }

        @Override
        protected JSONArray parseItemsJSONArray(JSONObject rootObject) {
            // optJSONArray yields null when a key is missing or is not an array. The keys are
            // tried in the order results, adverts, result, and null is returned if none holds an
            // array.
            JSONArray array = rootObject.optJSONArray("results");
            // fall back to alternative keys for the item list
            if (array == null) array = rootObject.optJSONArray("adverts");
            if (array == null) array = rootObject.optJSONArray("result");
            return array;
        }

        @Override
        protected ICancellable downloadMoreItems(OnFinish onFinish) {
            // The page number comes from the base class. The returned handle lets the pending
            // request be cancelled.
            return JijiApp.app().api.sellerOrders(getNextPage(), onFinish);
        }

    }

}
