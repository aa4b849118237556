/*
 * Decides from a request's layout id alone whether opening the page needs auction access or a
 * signed-in user. Both checks read nothing else from the request and keep no state.
 */
package ng.jiji.app.api

import ng.jiji.app.R

/**
 * Page request business rules.
 */
object PageRequestUseCases {

    /**
     * True only for the two auction screens. Both also appear in requiresAuthorization, so an
     * auction page passes both checks.
     */
    fun requiresAuctionAccess(request: PageRequest): Boolean {
        val layoutId = request.layout
        return layoutId == R.layout.fragment_auction
                || layoutId == R.layout.fragment_auctions
    }

    /**
     * A page needs authorization exactly when its layout equals one of the listed ids, and the
     * order of the list does not matter. Any other layout returns false, including the -1 that
     * PageRequestConverter gives a request with no stored layout. A new screen that needs sign-in
     * must have its layout added here.
     */
    fun requiresAuthorization(request: PageRequest): Boolean {
        val layoutId = request.layout
        return layoutId == R.layout.fragment_inspection_booking
                || layoutId == R.layout.fragment_inspections
                || layoutId == R.layout.fragment_inspection_booking_summary
                || layoutId == R.layout.fragment_inspection_checklist
                || layoutId == R.layout.fragment_post_ad
                || layoutId == R.layout.fragment_premium_services_post_ad
                || layoutId == R.layout.fragment_premium_services
                || layoutId == R.layout.fragment_premium_web_page
                || layoutId == R.layout.fragment_balance
                || layoutId == R.layout.fragment_profile
                || layoutId == R.layout.fragment_profile_stats
                || layoutId == R.layout.fragment_verify_identity
                || layoutId == R.layout.fragment_feedbacks
                || layoutId == R.layout.fragment_notifications
                || layoutId == R.layout.fragment_settings
                || layoutId == R.layout.fragment_settings_chat
                || layoutId == R.layout.fragment_settings_stores
                || layoutId == R.layout.fragment_manage_notifications_v2
                || layoutId == R.layout.fragment_feedback_settings
                || layoutId == R.layout.fragment_personal_details
                || layoutId == R.layout.fragment_business_details
                || layoutId == R.layout.fragment_whats_app_settings
                || layoutId == R.layout.fragment_user_delete
                || layoutId == R.layout.fragment_email
                || layoutId == R.layout.fragment_phone_numbers
                || layoutId == R.layout.fragment_password_change
                || layoutId == R.layout.fragment_settings_delivery_options
                || layoutId == R.layout.fragment_saved
                || layoutId == R.layout.fragment_chat
                || layoutId == R.layout.fragment_my_ads
                || layoutId == R.layout.fragment_my_ads_boosters
                || layoutId == R.layout.fragment_auctions
                || layoutId == R.layout.fragment_auction
                || layoutId == R.layout.fragment_auction_verify_docs
                || layoutId == R.layout.fragment_leave_feedback
    }

}
