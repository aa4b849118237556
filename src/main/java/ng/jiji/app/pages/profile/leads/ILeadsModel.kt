/*
 * Joins the remote leads calls with local persistence. Stats and advert lists can be read from
 * local form and written back to it, while every network call reports to a callback and returns an
 * ICancellable.
 */
package ng.jiji.app.pages.profile.leads

import ng.jiji.bl_entities.response.BaseActionApiResponse
import ng.jiji.networking.base.INetworkRequestCallback
import ng.jiji.utils.interfaces.ICancellable
import org.json.JSONObject

interface ILeadsModel {

    fun loadLocalStats(): ProfileLeadsStats?
    fun loadRemoteLeadsInfo(callback: INetworkRequestCallback<LeadsInfoResponse>): ICancellable
    fun saveLocalStats(stats: ProfileLeadsStats)

    /**
     * The type argument here is a plain Int, not a LeadType.
     */
    fun loadRemoteLeadsByType(type: Int, processedOnly: Boolean, callback: INetworkRequestCallback<LeadsHandlingItemsResponse>): ICancellable
    fun loadMoreRemoteLeadsByType(nextUrl: String, callback: INetworkRequestCallback<LeadsHandlingItemsResponse>): ICancellable

    fun loadRemoteAdverts(callback: INetworkRequestCallback<LeadAdvertsResponse>): ICancellable
    fun loadMoreRemoteAdverts(nextUrl: String, callback: INetworkRequestCallback<LeadAdvertsResponse>): ICancellable

    /**
     * loadLocalAdverts turns stored JSON objects back into adverts, and saveLocalAdverts returns
     * the JSON list to store, so the output of one is the input of the other.
     */
    fun loadLocalAdverts(data: List<JSONObject>?): Collection<LeadAdvertInfo>
    fun saveLocalAdverts(ads: List<LeadAdvertInfo>): List<JSONObject>

    fun searchRemoteAdverts(searchText: String, callback: INetworkRequestCallback<LeadAdvertsResponse>): ICancellable

    fun loadRemoteAdvertLeads(advertId: Long, processedOnly: Boolean, callback: INetworkRequestCallback<AdvertLeadsResponse>): ICancellable
    fun loadMoreRemoteAdvertLeads(nextUrl: String, callback: INetworkRequestCallback<AdvertLeadsResponse>): ICancellable

    fun processLeads(notificationIds: LongArray, callback: INetworkRequestCallback<BaseActionApiResponse>): ICancellable

}
