/*
 * Serves buyer delivery purchases by pairing a local DeliveryDB cache with a remote API provider
 * inside BaseRemoteCachedProvider. The constructor installs both sides. Freshness is tracked by
 * one timestamp: 0 means empty, within 10 seconds of it means fresh, and after that means expired.
 * The local side returns stored purchases in one batch, and the remote side fetches pages of buyer
 * purchases, turning each JSON object into a PurchaseItem.
 */
package ng.jiji.app.storage.repository.delivery;

import java.util.List;
import java.util.concurrent.TimeUnit;

import ng.jiji.app.JijiApp;
import ng.jiji.app.common.entities.delivery.PurchaseItem;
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

public class DeliveryPurchasesProvider extends BaseRemoteCachedProvider<PurchaseItem> {

    // 10 sec
    private static final long CACHE_EXPIRATION_PERIOD = TimeUnit.SECONDS.toMillis(10);

    /**
     * Millisecond time of the last FRESH mark; 0 marks the cache as empty.
     */
    private long cacheTime = 0;

    public DeliveryPurchasesProvider() {
        super();
        localStorage = new PurchasesCacheProvider();
        remoteStorage = new PurchasesRemoteProvider();
    }

    @Override
    protected CacheState getCacheState() {
        // The check is strict. With cacheTime 5000, a call at 15000 is still FRESH because 15000 >
        // 15000 is false; at 15001 it becomes EXPIRED.
        return cacheTime == 0 ?
                CacheState.EMPTY : System.currentTimeMillis() > cacheTime + CACHE_EXPIRATION_PERIOD ?
                CacheState.EXPIRED : CacheState.FRESH;
    }

    @Override
    protected void setCacheState(CacheState state) {
        // EXPIRED and EMPTY share the reset to 0, so a later getCacheState reports EMPTY for both.
        // Passing a null state throws NullPointerException.
        switch (state) {
            case FRESH:
                cacheTime = System.currentTimeMillis();
                break;
            case EXPIRED:
            case EMPTY:
                cacheTime = 0;
        }
    }

    private static class PurchasesCacheProvider implements IAsyncStorage<PurchaseItem> {

        private DeliveryDB db;

        PurchasesCacheProvider() {
            db = new DeliveryDB();
        }

        @Override
        public void addItems(List<PurchaseItem> items, boolean updateExisting) {
            db.addPurchases(items, updateExisting);
        }

        @Override
        public void remove(PurchaseItem toRemove) {
            db.removePurchase(toRemove);
        }

        @Override
        public void clearItems() {
            // Clearing is routed through addPurchases with a null list and updateExisting set, not
            // through removePurchase.
            db.addPurchases(null, true);
        }

        @Override
        public void getNextItems(IAsyncProvider.ResultCallback<PurchaseItem> resultListener) {
            // Synchronously loads at most 100 stored purchases and delivers them to the callback
            // on the current thread with a SUCCESS response.
            resultListener.onResult(
                    db.getAllPurchases(100),
                    new ProviderResponse(ProviderResponse.Status.SUCCESS, 1, false));
        }

    }

    private static class PurchasesRemoteProvider extends BaseRemoteProvider<PurchaseItem> {

        PurchasesRemoteProvider() {
            super(JijiApp.app());
        }

        @Override
        protected PurchaseItem parseJSONItem(JSONObject json) throws JSONException {
            return new PurchaseItem(json);
        }

        @Override
        protected boolean parseHasMore(JSONObject rootObject, boolean intelligent) {
            // rootObject must be non-null here. A missing or JSON-null has_more key returns the
            // caller's intelligent value instead.
            return !rootObject.isNull("has_more") ? rootObject.optBoolean("has_more") : intelligent;
        }

        @Override
        protected JSONArray parseItemsJSONArray(JSONObject rootObject) {
            // The array is looked up under results, then adverts, then result. The first key
            // holding an array wins, and null is returned when none does.
            JSONArray array = rootObject.optJSONArray("results");
            // fall back to alternative keys for the item list
            if (array == null) array = rootObject.optJSONArray("adverts");
            if (array == null) array = rootObject.optJSONArray("result");
            return array;
        }

        @Override
        protected ICancellable downloadMoreItems(OnFinish onFinish) {

            // getNextPage from the base class picks the page. The ICancellable lets the request be
            // aborted.
            return JijiApp.app().api.buyerPurchases(getNextPage(), onFinish);
        }

    }

}
