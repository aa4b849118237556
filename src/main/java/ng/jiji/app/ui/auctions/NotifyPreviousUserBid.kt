package ng.jiji.app.ui.auctions

import java.math.BigDecimal

import ng.jiji.app.pages.base.BaseViewModel

/**
 * Passes the previous bid of the user to [callback] and hides the loading indicator.
 */
private fun AuctionsViewModel.notifyPreviousUserBid(
    callback: (BigDecimal) -> Unit,
    previousUserBid: BigDecimal,
) {
    // The callback runs before loading is cleared, so it sees the indicator still shown.
    callback.invoke(previousUserBid)
    showLoading(BaseViewModel.Loading.NONE)
}
