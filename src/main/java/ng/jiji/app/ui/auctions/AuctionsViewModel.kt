package ng.jiji.app.ui.auctions

import java.math.BigDecimal

fun checkShowConfirmBidAmountDialog(
    amount: BigDecimal,
    maxMarketPrice: Long,
    maxBid: Long,
    minStep: Long
): Boolean {
    // Asks for confirmation when the amount reaches the max market price, or when it is at least
    // three steps above the current max bid. Example: maxBid 1000 and minStep 50 gives a limit of
    // 1150. The step check is skipped if either value is 0.
    return amount.toLong() >= maxMarketPrice
            || (maxBid != 0L
            && minStep != 0L
            && amount.toLong() >= maxBid + 3 * minStep)
}
