/*
 * Loading-row marker: any two LoadingItems match in id and content.
 */
package ng.jiji.app.ui.base.adapter

import ng.jiji.app.R

class LoadingItem : Item {
    override val type: Int = R.layout.item_loading

    override fun idSameAs(other: Item): Boolean {
        return other is LoadingItem
    }

    override fun contentSameAs(other: Item): Boolean {
        return other is LoadingItem
    }
}
