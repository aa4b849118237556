/*
 * Creates one FlagInteractionsUploadTask per batch whose sendData posts the prepared JSON through
 * IAnalyticsApi.sendFlagInteractionsBatch. The task receives the JSONResponse that call returns.
 */
package ng.jiji.analytics.events.uploaders;

import java.util.List;

import ng.jiji.analytics.events.entities.FlagInteractionItem;
import ng.jiji.networking.requests.JSONResponse;
import ng.jiji.utils.interfaces.OnComplete;

import org.json.JSONObject;

public final class FlagInteractionsUploader extends EventsUploader<FlagInteractionItem> {
    private final IAnalyticsApi api;

    public FlagInteractionsUploader( IAnalyticsApi api ) {
        this.api = api;
    }

    @Override
    protected Runnable getEventsUploadTask( List<FlagInteractionItem> events, final OnComplete callback ) {
        return new FlagInteractionsUploadTask(events, callback) {
            @Override
            protected JSONResponse sendData( JSONObject data ) {
                // Uses the api given to the constructor for every batch this uploader sends.
                return api.sendFlagInteractionsBatch(data);
            }
        };
    }
}
