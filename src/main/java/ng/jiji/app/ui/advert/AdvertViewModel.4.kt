package ng.jiji.app.ui.advert

import ng.jiji.app.UserAction
import ng.jiji.app.api.Api
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.request.toQueryParams
import ng.jiji.app.api.model.response.AdvertResponse
import ng.jiji.app.api.model.response.OpinionsResponse
import ng.jiji.app.api.model.response.SearchAdsResponse
import ng.jiji.app.config.Flags
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModel.Loading.NONE
import ng.jiji.app.pages.base.BaseViewModel.Loading.NON_BLOCKING
import ng.jiji.app.pages.base.launch
import ng.jiji.app.ui.adverts.AdvertsConverter
import ng.jiji.bl_entities.ad.AdItem

class AdvertViewModel(
    private val api: Api,
    val jijiApi: JijiApi,
    val profileManager: ProfileManager,
) : BaseViewModel() {

    private val converter = AdvertsConverter()
    private var advert: AdvertResponse.Advert? = null
    var advertId: Long = 0L
    private var advertCount: Int = 0
    private var topCategorySlug: String? = null
    private var initialListPosition: Pair<Int, Int>? = null
    private var userInfo: OpinionsResponse.UserInfo? = null
    var opinions: List<OpinionsResponse.Opinion>? = null
    var opinionsTotal: Int = 0
    private var myOpinionId: Long? = null
    private var similarAdItems: List<AdItem>? = null
    private var categoriesAdItems: List<AdItem>? = null
    private var userJobAppliedCVsItems: List<AdItem>? = null
    class ShowAdvertActionsDialog(val items: List<AdvertToolbarItem>) : Event

    private fun loadOpinions() {
        // Without a loaded advert or its owner guid, no request is made and the opinion fields
        // keep their old values.
        val advert = advert ?: return
        val userGuid = advert.userGuid ?: return
        launch {
            // Each loader sets NON_BLOCKING before its request and NONE after it, and onLoadMore
            // relies on that pair to gate new loads.
            showLoading(NON_BLOCKING)
            val query: MutableMap<String, String> = HashMap()
            query["reply_limit"] = "1"
            query["with_appealed"] = "1"
            // reply_limit=1 asks for at most one reply per opinion; on failure nothing is changed
            // and no items are shown again.
            val result = jijiApi.opinions(userGuid, "", query)
            showLoading(NONE)
            if (result is NetworkResult.Success) {
                val opinions: OpinionsResponse = result.result
                this@AdvertViewModel.userInfo = opinions.userInfo
                this@AdvertViewModel.opinions = opinions.opinions
                this@AdvertViewModel.opinionsTotal = opinions.count
                this@AdvertViewModel.myOpinionId = opinions.opinionId
                advertCount = opinions.advertCount
                showItems()
            }
        }
    }

    fun onLoadMore() {
        // Skips the call while any request is in flight, so scrolling cannot start the same load
        // twice.
        if (loading != NONE) {
            return
        }
        // Loads one section per call, in a fixed order: similar ads, then category ads for another
        // user's advert; applied CVs only for the user's own advert in the "jobs" top category. A
        // section is fetched only while its list is still null, so a failed request leaves it null
        // and the next call retries it.
        if (advert?.isUserAd == false && similarAdItems == null) {
            loadSimilarAds()
        } else if (advert?.isUserAd == false && categoriesAdItems == null) {
            loadCategoriesAds()
        } else if (advert?.isUserAd == true && topCategorySlug == "jobs" && userJobAppliedCVsItems == null) {
            loadUserJobAppliedCVs()
        }
    }

    private fun loadSimilarAds() {
        launch {
            showLoading(NON_BLOCKING)

            // The adult filter is only sent while the feature flag is active
            val adultFilter: Boolean? =
                profileManager.isAdult().takeIf { Flags.isActive("app_19549") }

            val result = jijiApi.similarAds(advertId, adultFilter)
            showLoading(NONE)
            if (result is NetworkResult.Success) {
                val items: List<SearchAdsResponse.Advert> = result.result.adverts ?: listOf()
                // Each item keeps the listing id from the response header with its index, so items
                // from one response share one listing id.
                val listingId = result.headers["X-Listing-ID"]
                similarAdItems =
                    items.mapIndexed { index, advert ->
                        converter.toAdItem(
                            advert = advert,
                            listingId = listingId,
                            listPos = index,
                            1
                        )
                    }
                // An empty result is stored as an empty list, not null, so onLoadMore will not ask
                // again; category ads are requested right away so the screen still gets a
                // follow-up section.
                if (similarAdItems?.isNotEmpty() == true) {
                    showItems()
                } else {
                    loadCategoriesAds()
                }
            }
        }
    }

    private fun loadCategoriesAds() {
        // Category ads need the advert's region and category, so nothing is loaded before the
        // advert is set.
        val advert = advert ?: return
        launch {
            showLoading(NON_BLOCKING)

            val query = mutableMapOf<String, String>()
            if (advert.regionId != null) {
                query["region_id"] = advert.regionId.toString()
            }

            // Stays empty when the advert has no category slug, so the list request then carries
            // only the region filter.
            var categoryId = ""
            if (advert.categorySlug != null) {
                categoryId += "/" + advert.categorySlug
            }
            // The tag is appended only after a category slug, so the path is either empty, "/slug"
            // or "/slug/tag", never "/tag" alone.
            if (categoryId.isNotEmpty() && advert.longestTag != null) {
                categoryId += "/" + advert.longestTag
            }

            val result = jijiApi.advertList(categoryId, "", query.toQueryParams(), null)
            showLoading(NONE)
            if (result is NetworkResult.Success) {
                val items: List<SearchAdsResponse.Advert> = result.result.results ?: listOf()
                val listingId = result.headers["X-Listing-ID"]
                categoriesAdItems =
                    items.mapIndexed { index, advert ->
                        converter.toAdItem(
                            advert = advert,
                            listingId = listingId,
                            listPos = index,
                            1
                        )
                    }
                showItems()
            }
        }
    }

    private fun loadUserJobAppliedCVs() {
        launch {
            showLoading(NON_BLOCKING)
            val result = jijiApi.jobCvs(advertId, "")
            showLoading(NONE)
            if (result is NetworkResult.Success) {
                val items: List<SearchAdsResponse.Advert> = result.result.results ?: listOf()
                val listingId = result.headers["X-Listing-ID"]
                userJobAppliedCVsItems =
                    items.mapIndexed { index, advert ->
                        converter.toAdItem(
                            advert = advert,
                            listingId = listingId,
                            listPos = index,
                            1
                        )
                    }
                showItems()
            }
        }
    }

    fun setExactPosition(
        exactPosition: Pair<Int, Int>?,
    ) {
        initialListPosition = exactPosition
    }

    fun onFavoriteClick() {
        // Compared with false rather than negated, so only an explicit false stops the click.
        if (checkAuthorized(UserAction.TAB_FAV) == false) {
            return
        }
        val advert = advert ?: return
        launch {
            favoriteClick(advert, this@AdvertViewModel)
        }
    }

    fun onToolbarMoreClick() {
        val items = mutableListOf<AdvertToolbarItem>().apply {
            // Own adverts get an empty list; the dialog event is still sent with no items.
            if (advert?.isUserAd != true) {
                add(AdvertToolbarItem.Share)
                // Only an explicit true shows Unfollow; a missing value falls back to Follow.
                if (advert?.isUserFollowed == true) {
                    add(AdvertToolbarItem.UnfollowSeller)
                } else {
                    add(AdvertToolbarItem.FollowSeller)
                }
                add(AdvertToolbarItem.HideAd)
                add(AdvertToolbarItem.HideAds)
                add(AdvertToolbarItem.ReportAbuse)
            }
        }
        event(ShowAdvertActionsDialog(items = items))
    }

    fun onShareClick() {
        // Without an advert or a share link, no share event is sent.
        val advert = advert ?: return

        if (advert.shareLink == null) {
            return
        }

        event(ShareLink(link = advert.shareLink))
    }
}
