/*
 * Sends the leads-related HTTP requests through the injected API service and turns each raw
 * response body into a typed response object. Each method builds a request with a custom parser,
 * sets its URL, chooses GET or POST, starts it and returns the cancellable handle; results reach
 * the caller only through the supplied callback. Paging takes two steps: the first call uses a URL
 * built by the URL helper, and each later call requests a full next-page URL unchanged.
 * processLeads is the only call that posts a body.
 */
package ng.jiji.app.pages.profile.leads

import javax.inject.Inject
import ng.jiji.app.api.BaseActionApiResponseParser
import ng.jiji.app.api.URL
import ng.jiji.bl_entities.response.BaseActionApiResponse
import ng.jiji.networking.base.INetworkRequestCallback
import ng.jiji.networking.builder.HttpObjectRequest
import ng.jiji.networking.builder.IApiHttpService
import ng.jiji.utils.collections.Maps
import ng.jiji.utils.interfaces.ICancellable
import ng.jiji.utils.json.JSON
import org.json.JSONObject

class LeadsGateway @Inject constructor(private val apiService: IApiHttpService) : ILeadsGateway {

    override fun loadLeadsInfo(callback: INetworkRequestCallback<LeadsInfoResponse>): ICancellable {
        // The parser wraps the raw body in a JSONObject, so a body that is not a JSON object
        // throws JSONException inside the parser instead of producing an empty response.
        return HttpObjectRequest.withCustomParser { rawResponse, _ -> LeadsInfoResponse(JSONObject(rawResponse)) }
            .url(URL.LEADS_INFO())
            .get()
            .start(apiService, callback)
    }

    /**
     * Uses the same endpoint as searchAdverts, with null in place of the query map.
     */
    override fun loadAdverts(callback: INetworkRequestCallback<LeadAdvertsResponse>): ICancellable {
        return HttpObjectRequest.withCustomParser { rawResponse, _ -> LeadAdvertsResponse(JSONObject(rawResponse)) }
            .url(URL.LEAD_ADVERTS(null))
            .get()
            .start(apiService, callback)
    }

    /**
     * nextUrl must be a complete URL, such as the next-page link from an earlier response. It is
     * requested exactly as given, with no parameters added.
     */
    override fun loadAdverts(nextUrl: String, callback: INetworkRequestCallback<LeadAdvertsResponse>): ICancellable {
        return HttpObjectRequest.withCustomParser { rawResponse, _ -> LeadAdvertsResponse(JSONObject(rawResponse)) }
            .url(nextUrl)
            .get()
            .start(apiService, callback)
    }

    /**
     * The search text is placed in a one-entry map under the "query" key, and URL.LEAD_ADVERTS
     * builds the request URL from that map.
     */
    override fun searchAdverts(searchText: String, callback: INetworkRequestCallback<LeadAdvertsResponse>): ICancellable {
        return HttpObjectRequest.withCustomParser { rawResponse, _ -> LeadAdvertsResponse(JSONObject(rawResponse)) }
            .url(URL.LEAD_ADVERTS(Maps.newHashMap("query", searchText)))
            .get()
            .start(apiService, callback)
    }

    /**
     * advertId and processedOnly are passed unchanged to the URL builder. Later pages of the same
     * list go through loadMoreAdvertLeads.
     */
    override fun loadAdvertLeads(advertId: Long, processedOnly: Boolean, callback: INetworkRequestCallback<AdvertLeadsResponse>): ICancellable {
        return HttpObjectRequest.withCustomParser { rawResponse, _ -> AdvertLeadsResponse(JSONObject(rawResponse)) }
            .url(URL.ADVERT_LEADS(advertId, processedOnly))
            .get()
            .start(apiService, callback)
    }

    override fun loadMoreAdvertLeads(nextUrl: String, callback: INetworkRequestCallback<AdvertLeadsResponse>): ICancellable {
        return HttpObjectRequest.withCustomParser { rawResponse, _ -> AdvertLeadsResponse(JSONObject(rawResponse)) }
            .url(nextUrl)
            .get()
            .start(apiService, callback)
    }

    /**
     * Items whose lead type has no LeadType mapping are dropped while the response is parsed, so a
     * page can hold fewer items than the server returned.
     */
    override fun loadLeadsByType(type: Int, processedOnly: Boolean, callback: INetworkRequestCallback<LeadsHandlingItemsResponse>): ICancellable {
        return HttpObjectRequest.withCustomParser { rawResponse, _ -> LeadsHandlingItemsResponse(JSONObject(rawResponse)) }
            .url(URL.LEADS_BY_TYPE(type, processedOnly))
            .get()
            .start(apiService, callback)
    }

    override fun loadMoreLeadsByType(nextUrl: String, callback: INetworkRequestCallback<LeadsHandlingItemsResponse>): ICancellable {
        return HttpObjectRequest.withCustomParser { rawResponse, _ -> LeadsHandlingItemsResponse(JSONObject(rawResponse)) }
            .url(nextUrl)
            .get()
            .start(apiService, callback)
    }

    override fun processLeads(
        notificationIds: LongArray,
        callback: INetworkRequestCallback<BaseActionApiResponse>
    ): ICancellable {
        // The body has the form {"notifications_ids": [...]}, with the ids converted by
        // JSON.fromLongArray. An empty array is still posted. The reply is read by
        // BaseActionApiResponseParser instead of a lambda.
        return HttpObjectRequest.withCustomParser<BaseActionApiResponse>(BaseActionApiResponseParser())
            .url(URL.PROCESS_LEADS())
            .post(JSONObject().put("notifications_ids", JSON.fromLongArray(notificationIds)))
            .start(apiService, callback)
    }
}
