/*
 * Read-only view of the ad fields used for analytics; AdInfoImp implements it.
 */
package ng.jiji.analytics.events

interface IAdInfo {
    val adID: Long
    val adGUID: String?
    val title: String
    val priceAmount: Long
    val categoryId: Int
    val xListingID: String?
    val disableFbEvents: Boolean?
    val eventParams: String?
}
