/*
 * Reports a seller contact to Adjust. trackSellerContact builds one event, named by a string
 * resource, and sets the target price and currency as its revenue. It attaches the ad's fields as
 * callback parameters and sends the event with Adjust.trackEvent.
 */
package ng.jiji.app.trackers.adjust

import android.content.Context

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

import dagger.hilt.android.qualifiers.ApplicationContext

import ng.jiji.analytics.events.IAdInfo
import ng.jiji.app.R

class AdjustEventsLogger(
    @ApplicationContext val context: Context
) {

    /** Tracks a seller contact as an "add to basket" e-commerce event. */
    fun trackSellerContact(ad: IAdInfo, targetPrice: Double, currency: String, categoryTitle: String, position: String?, referral: String?) {
        val adjust = AdjustEvent(context.getString(R.string.adjust_event_add_to_basket))
        adjust.setRevenue(targetPrice, currency)
        // Falls back to the numeric adID as text when adGUID is null.
        adjust.addCallbackParameter("item_id", ad.adGUID ?: ad.adID.toString())
        adjust.addCallbackParameter("item_price", ad.priceAmount.toString())
        adjust.addCallbackParameter("item_category", categoryTitle)
        adjust.addCallbackParameter("item_title", ad.title)
        adjust.addCallbackParameter("list_id", ad.xListingID)
        // list_position and list_title are added only when their arguments are non-null. Otherwise
        // the event simply lacks them.
        if (position != null) {
            adjust.addCallbackParameter("list_position", position)
        }
        if (referral != null) {
            adjust.addCallbackParameter("list_title", referral)
        }

        Adjust.trackEvent(adjust)
    }

}
