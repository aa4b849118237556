/*
 * One row of the subcategory list: the adapter treats rows with the same slug as the same item and
 * redraws a row when its title, ripple, count or hint changes.
 */
package ng.jiji.app.ui.home.sub_category

import ng.jiji.app.R
import ng.jiji.app.model.Text
import ng.jiji.app.ui.base.adapter.Item

class SubCategoryItem(
    val slug: String,
    val title: Text,
    val image: String?,
    val totalAds: Int,
    var showRipple: Boolean,
    var hint: String?
): Item {
    override val type: Int
        get() = R.layout.item_sub_category

    override fun idSameAs(other: Item): Boolean =
        other is SubCategoryItem && slug == other.slug

    /**
     * image is not compared, so a change of image alone does not count as changed content.
     */
    override fun contentSameAs(other: Item): Boolean =
        other is SubCategoryItem
                && title == other.title
                && showRipple == other.showRipple
                && totalAds == other.totalAds
                && hint == other.hint
}
