/*
 * Holds one auction's id, status, start and end times and an optional max bid; the status is
 * compared against the waiting, active and finished constants.
 */
package ng.jiji.bl_entities.ad_editable

data class AdAuctionInfo(
    val id: Int,
    val status: String,
    val dateStart: Long,
    val dateEnd: Long,
    val maxBid: String?,
    var isAccepted: Boolean = false,
) {
    companion object {
        const val STATUS_WAITING = "waiting"
        const val STATUS_ACTIVE = "active"
        const val STATUS_FINISHED = "finished"
    }
}
