package ng.jiji.app.storage.repository.base;

import java.util.List;

import ng.jiji.utils.interfaces.IJSONSerializableItem;

/**
 * Serves items from local storage first, then pages from remote, and writes remote results back to
 * the cache.
 */
public abstract class BaseRemoteCachedProvider<T extends IJSONSerializableItem> implements IAsyncProvider<T> {

    public enum CacheState {
        FRESH,
        EXPIRED,
        EMPTY
    }

    protected IAsyncStorage<T> localStorage;
    protected BaseRemoteProvider<T> remoteStorage;

    public void resetPaginator() {
        remoteStorage.reset();
    }

    public void getLocalItems(IAsyncProvider.ResultCallback<T> clb) {
        localStorage.getNextItems(clb);
    }

    //to be overridden in implementations
    protected abstract void setCacheState(CacheState state);

    //to be overridden in implementations
    protected abstract CacheState getCacheState();

    @Override
    public void getNextItems(IAsyncProvider.ResultCallback<T> clb) {
        // The caller is told the request was dropped because a load is already running.
        if (remoteStorage.isLoading()) {
            clb.onResult(
                    null, // no items returned
                    new ProviderResponse(ProviderResponse.Status.CANCELED_ALREADY_LOADING, 0, false) // attach current state
            );
        } else if (remoteStorage.isInitialState()) {  // means that it's initial request and remote provider was reset
            // 1) first load items from local storage,
            localStorage.getNextItems((items, result) -> {
                switch (result.getStatus()) {
                    case SUCCESS:
                        // Cached items are shown immediately; remote is queried only when the
                        // cache is not FRESH.
                        if (items != null && !items.isEmpty()) {
                            clb.onResult(items, result);
                            // 2) then load items from remote storage if needed
                            if (getCacheState() != CacheState.FRESH) {
                                downloadAndCacheItems(clb);
                            }
                        } else {
                            // 2) then load items from remote storage
                            downloadAndCacheItems(clb);
                        }

                        break;
                    // A local read failure falls through to a remote download.
                    default:
                        // 2) then load items from remote storage, and insert them to the local storage
                        downloadAndCacheItems(clb);
                }
            });
        } else {    // it's simple remote item downloading, without reading the local storage first
            downloadAndCacheItems(clb);
        }
    }

    private void addItemsToCache(List<T> items, boolean clearBefore) {
        localStorage.addItems(items, clearBefore);
        // Any successful remote page marks the cache FRESH, even a later page.
        setCacheState(CacheState.FRESH);
    }

    private void downloadAndCacheItems(IAsyncProvider.ResultCallback<T> clb) {
        remoteStorage.getNextItems((newItems, response) -> {
            switch (response.getStatus()) {
                case SUCCESS:
                    // Page 1 replaces the cache, later pages append.
                    addItemsToCache(newItems, response.getPage() == 1);
                    break;
            }

            // The callback also receives LOADING_DATA and error responses without touching the
            // cache.
            clb.onResult(newItems, response);
        });
    }

    public void remove(T item) {
        localStorage.remove(item);
    }

    public void resetCache() {
        localStorage.clearItems();
    }

}
