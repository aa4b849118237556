/*
 * Base class for tasks that send a batch of listing impressions and report the outcome to a
 * callback. run calls the subclass's sendImpressions and counts the upload as successful only when
 * four things hold: there is a response, its status is the success HTTP status, it has a JSON
 * body, and that body's status field is present and not null. Every other outcome, including any
 * exception, ends in an error callback with no data.
 */
package ng.jiji.analytics.impressions.tasks;

import java.util.Collection;

import ng.jiji.analytics.impressions.ListingImpressionsData;
import ng.jiji.networking.base.OnFinish;
import ng.jiji.networking.http.HttpStatus;
import ng.jiji.networking.requests.JSONResponse;
import ng.jiji.utils.interfaces.Status;

import org.json.JSONObject;

public abstract class ImpressionsUploadTask implements Runnable {

    private OnFinish onFinish;
    /**
     * The batch given at construction, kept for subclasses to read when they build the request.
     */
    protected Collection<ListingImpressionsData> items;

    protected ImpressionsUploadTask(Collection<ListingImpressionsData> items, OnFinish onFinish) {

        super();

        this.onFinish = onFinish;
        this.items = items;
    }

    @Override
    public void run() {

        try {

            final JSONResponse response = sendImpressions();
            if (response != null && response.statusCode == HttpStatus.SUCCESS && response.data != null) {

                JSONObject data = response.data;
                if (!data.isNull("status")) {

                    success(data);

                    return;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        fail();
    }

    private void fail() {
        onFinish.onFinish(null, Status.S_ERROR);
    }

    private void success(JSONObject data) {
        onFinish.onFinish(data, Status.S_OK);
    }

    /**
     * Must finish the request before returning, because run inspects the returned response at
     * once; returning null or throwing both lead to the error callback.
     */
    protected abstract JSONResponse sendImpressions();
}
