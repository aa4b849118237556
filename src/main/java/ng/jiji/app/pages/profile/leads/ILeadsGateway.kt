/*
 * Declares the network calls behind the leads screens: summary info, leads by type, the seller's
 * adverts and a search over them, leads for one advert, and marking notifications as processed.
 */
package ng.jiji.app.pages.profile.leads

import ng.jiji.bl_entities.response.BaseActionApiResponse
import ng.jiji.networking.base.INetworkRequestCallback
import ng.jiji.utils.interfaces.ICancellable

interface ILeadsGateway {
    fun loadLeadsInfo(callback: INetworkRequestCallback<LeadsInfoResponse>): ICancellable
    fun loadLeadsByType(type: Int, processedOnly: Boolean, callback: INetworkRequestCallback<LeadsHandlingItemsResponse>): ICancellable
    /**
     * Each load-more or next-page call takes the nextUrl from the previous response of the same
     * kind. Every call returns an ICancellable that drops the request.
     */
    fun loadMoreLeadsByType(nextUrl: String, callback: INetworkRequestCallback<LeadsHandlingItemsResponse>): ICancellable
    fun loadAdverts(callback: INetworkRequestCallback<LeadAdvertsResponse>): ICancellable
    fun loadAdverts(nextUrl: String, callback: INetworkRequestCallback<LeadAdvertsResponse>): ICancellable
    fun searchAdverts(searchText: String, callback: INetworkRequestCallback<LeadAdvertsResponse>): ICancellable
    fun loadAdvertLeads(advertId: Long, processedOnly: Boolean, callback: INetworkRequestCallback<AdvertLeadsResponse>): ICancellable
    fun loadMoreAdvertLeads(nextUrl: String, callback: INetworkRequestCallback<AdvertLeadsResponse>): ICancellable
    fun processLeads(notificationIds: LongArray, callback: INetworkRequestCallback<BaseActionApiResponse>): ICancellable
}
