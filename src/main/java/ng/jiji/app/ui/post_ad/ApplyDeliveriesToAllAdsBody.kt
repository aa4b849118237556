/*
 * Sends the given ad ids to the apply-deliveries API, opens the success page on success, and on no
 * connection re-shows the dialog with the same ids plus an error message; other failures do
 * nothing.
 */
package ng.jiji.app.ui.post_ad

import ng.jiji.app.R
import ng.jiji.app.api.model.request.ApplyDeliveriesRequest
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel

suspend fun PostAdViewModel.applyDeliveriesToAllAdsBody(ids: List<Int>) {
    val result = api.applyDeliveriesToAds(ApplyDeliveriesRequest(ids))
    if (result is NetworkResult.NoConnection) {
        event(PostAdViewModel.ShowApplyDeliveriesToAdsDialog(ids))
        event(BaseViewModel.ShowMessageRes(R.string.connection_error, -1))
    }
    if (result is NetworkResult.Success) {
        result.result

        openSuccessPage()
    }
}
