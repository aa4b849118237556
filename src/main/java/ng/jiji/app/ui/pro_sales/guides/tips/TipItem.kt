/*
 * Wraps one guide tip as a list item that uses the tip layout as its view type and matches other
 * items by tip equality.
 */
package ng.jiji.app.ui.pro_sales.guides.tips

import ng.jiji.app.R
import ng.jiji.app.api.model.response.ProSalesGuidesResponse.Guide.Tip
import ng.jiji.app.ui.base.adapter.Item

class TipItem(val tip: Tip): Item {

    override val type get() = R.layout.item_guide_tip

    override fun idSameAs(other: Item) = other is TipItem
            && tip == other.tip

    /**
     * Content always counts as unchanged.
     */
    override fun contentSameAs(other: Item) = true
}
