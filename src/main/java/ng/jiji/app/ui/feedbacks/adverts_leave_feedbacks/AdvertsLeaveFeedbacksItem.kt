/*
 * Wraps one advert as a list row whose identity is its advertId.
 */
package ng.jiji.app.ui.feedbacks.adverts_leave_feedbacks

import ng.jiji.app.R
import ng.jiji.app.api.model.response.AdvertLeaveFeedbacksResponse
import ng.jiji.app.ui.base.adapter.Item

data class AdvertsLeaveFeedbacksItem(val advert: AdvertLeaveFeedbacksResponse.AdvertLeaveFeedback): Item {
    override val type = R.layout.item_adverts_leave_feedbacks
    override fun idSameAs(other: Item) = other is AdvertsLeaveFeedbacksItem && advert.advertId == other.advert.advertId
    /**
     * With this always true, two rows with the same advertId count as unchanged.
     */
    override fun contentSameAs(other: Item) = true
}
