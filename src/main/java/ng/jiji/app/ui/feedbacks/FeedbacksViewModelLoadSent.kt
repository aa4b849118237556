/*
 * Fetches one page of the user's sent opinions and the adverts list as extensions on
 * FeedbacksViewModel. The sent-page call clears the loading state first and only then runs error
 * handling, so the spinner stops whether or not the request fails. A successful page is appended
 * to the accumulated list and sets the page counter for the next call.
 */
package ng.jiji.app.ui.feedbacks

import ng.jiji.app.api.model.response.OpinionsSentResponse
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel

internal suspend fun FeedbacksViewModel.loadSentPage(): NetworkResult<OpinionsSentResponse> {
    // Page 1 uses the bare path and later pages add a suffix, so sentPage 3 gives "/3".
    val page = if (sentPage > 1) "/$sentPage" else ""
    return api.opinionsSent(page, sentFilter).also {
        sentLoading = BaseViewModel.Loading.NONE
        // The spinner is shared across tabs, so it is only hidden while the sent tab is shown.
        if (selectedTab == "TAB_SENT") showLoading(BaseViewModel.Loading.NONE)
    }.handleErrors(onError = { failure ->
        if (failure is NetworkResult.Error && selectedTab == "TAB_SENT") onRequestFailure(failure.code, failure.error)
    }).also { result ->
        if (result is NetworkResult.Success) {
            val response = result.result
            if (response.isSuccess) {
                sentOpinions += response.opinions
                sentHasMore = !response.nextUrl.isNullOrEmpty()
                sentTotal = response.count

                // The counter only advances when nextUrl is non-empty, so with sentPage 2 and a
                // next URL the next call requests "/3".
                if (sentHasMore) sentPage += 1
            }
        }
    }
}

internal suspend fun FeedbacksViewModel.loadAdvertsLeaveFeedbacks() {
    // Null means not yet loaded, so this fetches at most once per successful result, and a failed
    // or unsuccessful response leaves it null so a later call tries again.
    if (advertsLeaveFeedbacks != null) return

    val result = api.opinionsAdvertLeaveFeedbacks()
    if (result is NetworkResult.Success) {
        val response = result.result
        if (response.isSuccess) {
            advertsLeaveFeedbacks = response.results
        }
    }
}
