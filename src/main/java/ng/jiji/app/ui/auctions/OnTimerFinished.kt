/*
 * Lambda-compatible callback that receives a guid and a status string.
 */
package ng.jiji.app.ui.auctions

fun interface OnTimerFinished {

    fun onTimerFinished(guid: String, status: String)
}
