/*
 * Pages items from a remote source one request at a time: subclasses issue the request and parse
 * the JSON, while this class tracks the next page number, whether more pages exist, and the
 * in-flight request. getNextItems reports LOADING_DATA first, then passes the same
 * ProviderResponse again as SUCCESS with parsed items or as ERROR. reset must run before the first
 * page so numbering starts at 1; it also cancels any in-flight request.
 */
package ng.jiji.app.storage.repository.base;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.networking.base.OnFinish;
import ng.jiji.utils.interfaces.ICancellable;
import ng.jiji.utils.interfaces.IJSONSerializableItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRemoteProvider<T extends IJSONSerializableItem> implements IAsyncProvider<T> {
    private ICancellable currentRequest;
    /**
     * Starts at 0 until reset sets it to 1; advanced only after a successful parse, so a failed
     * page keeps its number for the next call.
     */
    private int nextPage;
    private boolean hasMore = true;
    private boolean isLoading = false;
    protected Context appContext;

    public BaseRemoteProvider(Context context) {
        this.appContext = context;
    }

    public void reset() {
        nextPage = 1;
        hasMore = true;

        // Cancel failures are only printed, so reset still clears the loading flag and a new page
        // can start.
        try {
            if (currentRequest != null) {
                currentRequest.cancel();
                currentRequest = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        isLoading = false;
    }

    @Override
    public void getNextItems(IAsyncProvider.ResultCallback<T> clb) {
        // A running request and an exhausted list both yield CANCELED_ALREADY_LOADING; callers
        // tell them apart by the attached hasMore.
        if (isLoading || !hasMore) {
            clb.onResult(
                    null, // no items returned
                    new ProviderResponse(
                            ProviderResponse.Status.CANCELED_ALREADY_LOADING,
                            nextPage,
                            hasMore
                    ) // attach current state
            );
            return;
        }

        isLoading = true;

        // first notify the caller, that the data is loading
        // to display corresponding UI state on
        final ProviderResponse response = new ProviderResponse(
                ProviderResponse.Status.LOADING_DATA,
                nextPage,
                true
        );
        // The same response object is later set to ERROR or SUCCESS and passed again, so callers
        // holding the first reference see its status change.
        clb.onResult(null, response);

        currentRequest = downloadMoreItems((object, code) -> {
            // Cleared before the status switch so any outcome, even an ignored code, allows the
            // next call.
            isLoading = false;
            currentRequest = null;

            switch (code) {
                case S_ERROR:
                case S_NOT_FOUND:
                case S_UNAUTHORIZED:
                case S_USER_BLOCKED:
                case S_USER_SUSPECTED:
                    response.setStatus(ProviderResponse.Status.ERROR);
                    clb.onResult(null, response);
                    return;
                case S_OK:
                    // try to parse the response
                    JSONArray itemsArray;
                    if (object == null) {
                        response.setStatus(ProviderResponse.Status.ERROR);
                        clb.onResult(null, response);
                        return;
                    } else {
                        try {
                            // Parser exceptions are recorded to Crashlytics and treated like a
                            // null array, giving ERROR without advancing the page.
                            itemsArray = parseItemsJSONArray(object);
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            itemsArray = null;
                            e.printStackTrace();
                        }
                    }

                    if (itemsArray == null) {
                        response.setStatus(ProviderResponse.Status.ERROR);
                        clb.onResult(null, response);
                        return;
                    }

                    final List<T> items = new ArrayList<>();

                    for (int i = 0; i < itemsArray.length(); i++) {
                        try {
                            // An item that fails to parse, or parses to null, is dropped while the
                            // rest of the page is kept.
                            T item = parseJSONItem(itemsArray.optJSONObject(i));
                            if (item != null) {
                                items.add(item);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    nextPage++;

                    try {
                        // Default: more pages exist only if this page had entries, e.g. 20 entries
                        // gives true and an empty array false; parseHasMore may override it, and
                        // if it throws, the default stays.
                        hasMore = (itemsArray.length() > 0);
                        hasMore = parseHasMore(object, hasMore);
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();
                    }

                    response.setHasMore(hasMore);
                    response.setStatus(ProviderResponse.Status.SUCCESS);
                    clb.onResult(items, response);
                    break;
                // For these codes no second callback is sent, so the caller's last report stays
                // LOADING_DATA although loading is already cleared.
                default:
                    // ignore other response statuses
            }

        });
    }

    public boolean isLoading() {
        return isLoading;
    }

    protected int getNextPage() {
        return nextPage;
    }

    //to be overridden in implementations
    protected abstract ICancellable downloadMoreItems(OnFinish callback);

    //to be overridden in implementations
    protected abstract JSONArray parseItemsJSONArray(JSONObject object) throws JSONException;

    //to be overridden in implementations
    protected abstract T parseJSONItem(JSONObject jsonObject) throws JSONException;

    //to be overridden in implementations
    protected abstract boolean parseHasMore(JSONObject object, boolean itemsLoaded) throws JSONException;

    /**
     * True while page 1 has not yet succeeded and no request is running, including after a failed
     * first page.
     */
    boolean isInitialState() {
        return (nextPage == 1) &&
                !isLoading;
    }

}
