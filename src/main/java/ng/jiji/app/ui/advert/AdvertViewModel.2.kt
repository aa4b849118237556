package ng.jiji.app.ui.advert

import ng.jiji.app.MainViewModel
import ng.jiji.app.api.Api
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.response.AdvertResponse
import ng.jiji.app.api.model.response.ChatSuggest
import ng.jiji.app.config.Flags
import ng.jiji.app.monetize.AdsSource
import ng.jiji.app.monetize.SponsoredAdsManager
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.pages.profile.profile.ProfileScope
import ng.jiji.app.ui.saved.SavedViewModel

class AdvertViewModel(
    private val api: Api,
    private val jijiApi: JijiApi,
    private val sponsoredAdsManager: SponsoredAdsManager
) : BaseViewModel() {

    private var advert: AdvertResponse.Advert? = null
    private var adsSources: List<AdsSource>? = null
    private var chatSuggestions: List<ChatSuggest>? = null


    private fun refreshCategorySpecificSponsoredAdsSources(): List<AdsSource> {
        // Keeps only "period" sources from admob, admob_web or facebook that have both a start and
        // a period; a missing config yields an empty list.
        val adsSources = (sponsoredAdsManager.getAdsSources("android_ad_advert")?.toMutableList() ?: mutableListOf())
            .filter { source -> source.type == "period" }
            .filter { source -> when (source.source) {
                "admob",
                "admob_web",
                "facebook" -> {
                    // A source without a flag is always allowed; a flagged one needs an active "app_" flag
                    val flagActive = source.flag?.let { name ->
                        name.startsWith("app_") && Flags.isActive(name)
                    } ?: true
                    source.start != null && source.period != null && flagActive
                }
                else -> false
            } }

        val advertUrl = advert?.shareLink.orEmpty()
        // With no usable sources the manager is never initialized, so the list is not redrawn for
        // ads.
        if (adsSources.isNotEmpty()) {
            sponsoredAdsManager.initializeAdsSources(adsSources, advertUrl) { initialized ->
                if (initialized) {
                    // Redraws only on successful initialization; a failed one leaves the items as
                    // they were.
                    showItems()
                }
            }
        }

        return adsSources
    }


    private fun openBlockedOrSimilarAds(advert: AdvertResponse.Advert, similarRedirectReason: Int) {
        launch {
            showLoading(Loading.BLOCKING)
            val accountInfo = jijiApi.profileInfo(ProfileScope.ACCOUNT.slug)
            showLoading(Loading.NONE)
            when {
                (accountInfo as? NetworkResult.Error)?.code == 403 -> {
                    event(MainViewModel.ShowProfileFragment(true))
                }
                else -> {
                    // Any other result, including other errors, shows the redirect reason and
                    // opens similar ads.
                    event(ShowToastMessage(resId = similarRedirectReason))
                    event(SavedViewModel.ShowSimilarFragment(advert.id, advert.title ?: ""))
                }
            }
        }

    }


    private fun loadChatSuggestions() {
        // Without a category id no request is made and suggestions stay null.
        advert?.categoryId?.let { categoryId ->
            launch {
                val result = jijiApi.chatSuggestions(categoryId)
                if (result is NetworkResult.Success) {
                    val response = result.result
                    // A transport success with isSuccess false leaves the previous suggestions
                    // untouched.
                    if (response.isSuccess) {
                        chatSuggestions = response.suggestions.orEmpty()
                        showItems()
                    }
                }
            }
        }
    }

}
