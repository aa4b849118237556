package ng.jiji.app.ui.advert

import ng.jiji.app.R
import ng.jiji.app.UserAction
import ng.jiji.app.api.Api
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.request.HideUserContentRequest
import ng.jiji.app.api.model.response.AdvertResponse
import ng.jiji.app.api.model.response.BaseResponse
import ng.jiji.app.api.model.response.OpinionsResponse
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.ui.chat.ChatViewModel
import ng.jiji.networking.base.INetworkRequestCallback

class AdvertViewModel(
    private val api: Api,
    private val jijiApi: JijiApi,
) : BaseViewModel() {

    private var advert: AdvertResponse.Advert? = null
    var advertId: Long = 0L
    var cpcCampaignParams: String? = null
    var opinions: List<OpinionsResponse.Opinion>? = null

    data object ShowHomeFragment : Event

    fun onFollowSellerClick() {
        // Unauthorized users are stopped before any state is read.
        if (!checkAuthorized(UserAction.TAB_FAV)) return
        val advert = advert ?: return
        val userId = advert.userId ?: return
        // Without a known follow state the click is ignored, since the code cannot tell whether to
        // follow or unfollow.
        val isUserFollowed = advert.isUserFollowed ?: return

        launch {
            showLoading(Loading.BLOCKING)
            val result = if (isUserFollowed) {
                jijiApi.unfollowUser(userId)
            } else {
                jijiApi.followUser(userId)
            }
            showLoading(Loading.NONE)

            handleErrors(result) {
                showMessage(R.string.connection_error)
            }.onSuccess {
                if (it.isSuccess) {
                    // The flag is flipped only after the server confirms, and on the current
                    // advert rather than the captured local copy, so a reload during the request
                    // still gets the new state.
                    this@AdvertViewModel.advert?.isUserFollowed = !isUserFollowed
                    // The message uses the state from before the click: not followed before means
                    // the user now follows the seller.
                    if (!isUserFollowed) {
                        showMessage(R.string.youre_following_seller_now)
                    } else {
                        showMessage(R.string.youre_not_following_seller_anymore)
                    }
                } else {
                    showMessage(R.string.bad_request)
                }
            }
        }
    }

    fun onHideAdClick() {
        showLoading(Loading.BLOCKING)
        api.hideAdvert(advertId, cpcCampaignParams, INetworkRequestCallback<BaseResponse> { response ->
            showLoading(Loading.NONE)
            // The response is force-unwrapped, so a null response from the callback throws here;
            // passing false to checkResponseSuccess leaves the failure handling to that helper.
            if (checkResponseSuccess(response!!, false)) {
                if (response.getResult().isSuccess) {
                    event(
                        ShowToastMessage(
                            resId = R.string.you_wont_see_this_ad_anymore
                        )
                    )
                    event(ShowHomeFragment)
                } else {
                    showMessage(R.string.bad_request)
                }
            }
        })
    }

    fun onHideSellerAdsClick(hideContent: Boolean) {
        val advert = advert ?: return
        val userId = advert.userId ?: return
        launch {
            showLoading(Loading.BLOCKING)
            val result = jijiApi.hideSeller(HideUserContentRequest(userId, hideContent))
            showLoading(Loading.NONE)
            handleErrors(result) {
                showMessage(R.string.connection_error)
            }.onSuccess {
                if (it.isSuccess) {
                    // hideContent selects the message only; both branches then leave the advert
                    // for the home screen.
                    if (hideContent) {
                        event(
                            ShowMessageRes(
                                messageRes = R.string.you_wont_see_content_from_this_user,
                                iconRes = R.drawable.ic_ok
                            )
                        )
                    } else {
                        event(
                            ShowMessageRes(
                                messageRes = R.string.you_wont_see_ads_from_this_seller,
                                iconRes = R.drawable.ic_ok
                            )
                        )
                    }
                    event(ShowHomeFragment)
                } else {
                    showMessage(R.string.bad_request)
                }
            }
        }
    }

    private fun onOpinionMoreClick(opinionId: Long) {
        opinions?.find { it.id == opinionId }?.let {
            event(ShowFeedbackReportDialog(it))
        }
    }

    private fun onOpinionImageClick(opinionId: Long, imageNum: Int) {
        // An opinion that is missing or has no images yields an empty list, and no gallery is
        // opened.
        val images = opinions?.find { it.id == opinionId }
            ?.images?.map { it.url } ?: emptyList()
        if (images.isNotEmpty()) {
            event(ChatViewModel.ShowGalleryFragment(images, imageNum))
        }
    }

    fun onHideFeedbackClick(opinionId: Long) {
        // Ignores repeated taps while any loading is shown; loading is set before launching so a
        // second tap sent before the coroutine starts is also blocked.
        if (loading != Loading.NONE) return
        if (checkAuthorized(UserAction.LEAVE_OPINION)) {
            showLoading(Loading.BLOCKING)
            launch {
                // The click handler itself is passed in, presumably so it can be called again for
                // the same opinion.
                hideFeedback(opinionId, ::onHideFeedbackClick)
            }
        }
    }

    fun onHideUserFeedbacksClick(userId: Int) {
        if (checkAuthorized(UserAction.LEAVE_OPINION)) {
            launch {
                showLoading(Loading.BLOCKING)
                val result = jijiApi.hideSeller(HideUserContentRequest(userId, true))
                showLoading(Loading.NONE)
                handleErrors(result) {
                    showMessage(R.string.connection_error)
                }.onSuccess {
                    if (it.isSuccess){
                        event(
                            ShowMessageRes(
                                messageRes = R.string.you_wont_see_feedback_from_this_user,
                                iconRes = R.drawable.ic_ok
                            )
                        )
                        // The seller is marked as reported locally so the screen updates without
                        // reloading the advert.
                        advert?.sellerReported = true
                        // Drops every opinion by the hidden user so the list matches what the
                        // server will return; a null list stays null.
                        opinions = opinions?.filter { it.userId != userId }
                        showItems()
                    } else {
                        showMessage(R.string.bad_request)
                    }
                }
            }
        }
    }
}
