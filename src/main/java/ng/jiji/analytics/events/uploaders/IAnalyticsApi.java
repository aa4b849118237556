/*
 * Network calls the uploaders depend on, one per event kind, each taking a prepared JSON body and
 * returning a JSONResponse.
 */
package ng.jiji.analytics.events.uploaders;

import ng.jiji.networking.requests.JSONResponse;

import org.json.JSONObject;

public interface IAnalyticsApi {
    JSONResponse sendImpressions( JSONObject ids );

    JSONResponse sendViewEventsBatch( JSONObject data );
    JSONResponse sendUserEventsBatch( JSONObject data );
    JSONResponse sendTagEventsBatch( JSONObject data );
    JSONResponse sendFlagInteractionsBatch( JSONObject data );
}
