/*
 * Fetches balance profile info and sets invoiceEnabled to true only when the server flag is true.
 */
package ng.jiji.app.ui.post_ad

import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.profile.profile.ProfileScope

suspend fun PostAdViewModel.loadInvoiceEnabledBody() {
    val result = api.profileInfo(ProfileScope.BALANCE.slug)

    // On any non-success result invoiceEnabled keeps its previous value.
    if (result is NetworkResult.Success) {
        invoiceEnabled = result.result.balanceInfo?.invoiceEnabled == true
    }
}
