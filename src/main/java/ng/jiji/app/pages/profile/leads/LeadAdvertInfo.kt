/*
 * One advert in the leads list, with its title, price, image and four lead counters.
 */
package ng.jiji.app.pages.profile.leads

data class LeadAdvertInfo (
    val advertId: Long,
    val advertImageUrl: String?,
    val advertPrice: String?,
    val advertTitle: String,
    val contactViews: Int,
    val favorites: Int,
    val callbackRequests: Int,
    val startChats: Int
)
