/*
 * String constants naming auction states; the timer view matches the status it receives against
 * them.
 */
package ng.jiji.app.ui.auctions

object AuctionTabs {
    const val ACTIVE   = "active"
    const val FINISHED = "finished"
    const val WAITING  = "waiting"
    const val SOON     = "soon"
}
