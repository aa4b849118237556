/*
 * Gives the leads screens one entry point for remote calls and local storage. Network work goes to
 * the gateway, stats are kept in the cache, and adverts are converted between JSONObject and
 * LeadAdvertInfo. Every remote method returns the gateway's ICancellable so the caller can stop
 * the request. Leads info is the only remote result that also updates the cache, which
 * loadLocalStats reads later. Paging methods pass the server's next URL through fixApiHost first.
 */
package ng.jiji.app.pages.profile.leads

import javax.inject.Inject
import ng.jiji.app.provider.DomainsProvider
import ng.jiji.bl_entities.response.BaseActionApiResponse
import ng.jiji.networking.base.INetworkRequestCallback
import ng.jiji.utils.interfaces.ICancellable
import org.json.JSONObject

class LeadsModel @Inject constructor(
    private val gateway: ILeadsGateway,
    private val cache: ILeadsCache,
    private val domainsProvider: DomainsProvider,
) : ILeadsModel {

    override fun loadRemoteLeadsInfo(callback: INetworkRequestCallback<LeadsInfoResponse>): ICancellable {
        return gateway.loadLeadsInfo {
            // Stats are cached only on success and before the callback runs, so code reacting to
            // the result already finds them in loadLocalStats.
            if (it.isSuccess) {
                cache.saveStats(it.result.leadsStats)
            }
            // The callback receives every result, failed ones included.
            callback.onResult(it)
        }
    }

    override fun loadRemoteAdverts(callback: INetworkRequestCallback<LeadAdvertsResponse>): ICancellable {
        return gateway.loadAdverts(callback)
    }

    override fun loadMoreRemoteAdverts(
        nextUrl: String,
        callback: INetworkRequestCallback<LeadAdvertsResponse>
    ): ICancellable {
        return gateway.loadAdverts(fixApiHost(nextUrl), callback)
    }

    override fun searchRemoteAdverts(
        searchText: String,
        callback: INetworkRequestCallback<LeadAdvertsResponse>
    ): ICancellable {
        return gateway.searchAdverts(searchText, callback)
    }

    override fun loadLocalAdverts(data: List<JSONObject>?): Collection<LeadAdvertInfo> {
        // A null list gives an empty collection, never null.
        return data?.map { LeadAdvertsResponse.parseLeadAdvert(it) }
            ?: emptyList()
    }

    override fun saveLocalAdverts(ads: List<LeadAdvertInfo>): List<JSONObject> {
        // Inverse of loadLocalAdverts, so its output can be fed back into that method.
        return ads.map { LeadAdvertsResponse.toJSON(it) }
    }

    override fun loadLocalStats(): ProfileLeadsStats? {
        return cache.loadStats()
    }

    override fun saveLocalStats(stats: ProfileLeadsStats) {
        cache.saveStats(stats)
    }

    override fun loadRemoteAdvertLeads(
        advertId: Long,
        processedOnly: Boolean,
        callback: INetworkRequestCallback<AdvertLeadsResponse>
    ): ICancellable {
        return gateway.loadAdvertLeads(advertId, processedOnly, callback)
    }

    override fun loadMoreRemoteAdvertLeads(
        nextUrl: String,
        callback: INetworkRequestCallback<AdvertLeadsResponse>
    ): ICancellable {
        return gateway.loadMoreAdvertLeads(fixApiHost(nextUrl), callback)
    }

    override fun loadRemoteLeadsByType(
        type: Int,
        processedOnly: Boolean,
        callback: INetworkRequestCallback<LeadsHandlingItemsResponse>
    ): ICancellable {
        return gateway.loadLeadsByType(type, processedOnly, callback)
    }

    override fun loadMoreRemoteLeadsByType(
        nextUrl: String,
        callback: INetworkRequestCallback<LeadsHandlingItemsResponse>
    ): ICancellable {
        return gateway.loadMoreLeadsByType(fixApiHost(nextUrl), callback)
    }

    override fun processLeads(
        notificationIds: LongArray,
        callback: INetworkRequestCallback<BaseActionApiResponse>
    ): ICancellable {
        return gateway.processLeads(notificationIds, callback)
    }

    // Relative next-page URLs are resolved against the API domain
    private fun fixApiHost(url: String): String {
        // Any URL starting with "http", which includes "https", is kept as is; "/leads?page=2"
        // becomes httpsApiDomain followed by "/leads?page=2".
        return if (url.startsWith("http"))
            url
        else
            "${domainsProvider.httpsApiDomain}$url"
    }

}
