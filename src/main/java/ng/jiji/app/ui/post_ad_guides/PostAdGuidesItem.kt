/*
 * Defines the items of the guides list: a guide paired with a mutable expanded flag, or a single
 * content block. Each item reports its layout as type. idSameAs decides identity, and
 * contentSameAs relies on data-class equality.
 */
package ng.jiji.app.ui.post_ad_guides

import ng.jiji.app.R
import ng.jiji.app.api.model.response.Guide
import ng.jiji.app.api.model.response.GuideBlock
import ng.jiji.app.ui.base.adapter.Item

sealed interface PostAdGuidesItem : Item {

    data class GuideItem(
        val guide: Guide,
        var expanded: Boolean
    ) : PostAdGuidesItem {

        override val type = R.layout.item_post_ad_guide_holder

        override fun idSameAs(other: Item): Boolean {
            // Guides count as the same item when their positions match, whatever their other
            // fields.
            return (other as? GuideItem)?.guide?.position == guide.position
        }
    }

    data class GuidesBlock(
        val block: GuideBlock
    ) : PostAdGuidesItem {
        override val type = R.layout.item_post_ad_guide_block_holder

        override fun idSameAs(other: Item): Boolean {
            // Any GuidesBlock matches any other GuidesBlock by identity.
            return other is GuidesBlock
        }
    }

    override fun contentSameAs(other: Item): Boolean {
        // Toggling expanded in place on a shared instance leaves both sides equal here.
        return this == other
    }
}
