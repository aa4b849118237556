/*
 * Defines the closed set of user actions that the seller screen's list items can emit. Most
 * actions are data objects, while the call and follow actions record whether they came from a
 * dialog.
 */
package ng.jiji.app.ui.seller

import ng.jiji.app.ui.base.adapter.Action

sealed class SellerAction: Action {

    data object WebSiteClick: SellerAction()

    data object WebSiteLongClick: SellerAction()

    data object LeaveFeedbackClick: SellerAction()

    data object ViewFeedbackClick: SellerAction()

    data object ShareClick: SellerAction()

    /**
     * This is a plain class, not a data class, so equality is by identity: two CallClick(true)
     * instances are never equal.
     */
    class CallClick(val fromDialog: Boolean): SellerAction()

    data object WhatsAppClick: SellerAction()

    class FollowClick(val fromDialog: Boolean): SellerAction()

    data object DescriptionClick: SellerAction()

    data object PhoneLongClick: SellerAction()

    data object OnCategoryClick: SellerAction()

    data object OnCategoryDefaultClick : SellerAction()
}
