/*
 * Shows a list of guides, each with a clickable title row. An expanded guide also shows a nested
 * list of its blocks. The adapter keeps no expansion state itself. A title click only sends an
 * ExpandGuideClick through onAction, and the owner must submit new GuideItems with updated
 * expanded flags before the row changes. Binding then sets visibility, arrows and title weight
 * from item.expanded alone.
 */
package ng.jiji.app.ui.post_ad_guides

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemPostAdGuideHolderBinding
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.base.adapter.submitList
import ng.jiji.app.ui.post_ad_guides.PostAdGuidesItem.GuideItem
import ng.jiji.app.ui.post_ad_guides.PostAdGuidesItem.GuidesBlock
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.utils.ext.fromHtml

class PostAdGuidesItemAdapter(
    val onAction: (Action) -> Unit
) : ItemsListAdapter() {

    /**
     * Carries the clicked GuideItem as it was at click time; deciding whether that means expand or
     * collapse is left to the receiver of onAction.
     */
    data class ExpandGuideClick(
        val item: PostAdGuidesItem.GuideItem
    ) : Action

    inner class ViewHolder(
        view: View
    ) : InnerItemViewHolder<GuideItem>(view) {

        val binding = ItemPostAdGuideHolderBinding.bind(view)

        init {
            // The nested list and its adapter are created once per holder and reused across binds,
            // so each bind only submits new block items.
            binding.blocks.layoutManager = LinearLayoutManager(view.context)
            binding.blocks.adapter = PostAdGuidesBlocksAdapter()

            binding.titleBlock.setOnClick {
                // item is null until the holder is first bound, and a click in that window is
                // ignored.
                item?.also { onAction.invoke(ExpandGuideClick(it)) }
            }
        }

        override fun onBind(item: GuideItem) {
            binding.title.text = item.guide.title?.fromHtml()

            binding.titleBlock.visibility = View.VISIBLE

            val blocks = item.guide.blocks
            // An expanded guide with null or empty blocks still shows the bottom arrow and bold
            // title, but the block list stays hidden.
            if (!blocks.isNullOrEmpty() && item.expanded) {
                binding.blocks.visibility = View.VISIBLE
                binding.blocks.submitList(blocks.map { GuidesBlock(it) })
            } else {
                binding.blocks.visibility = View.GONE
            }

            binding.bottomArrow.visibility = if (item.expanded) View.VISIBLE else View.GONE
            binding.rightArrow.visibility = if (item.expanded) View.GONE else View.VISIBLE

            // Passing the current typeface keeps its family, and only the bold or normal style
            // follows item.expanded.
            binding.title.setTypeface(
                binding.title.typeface,
                if (item.expanded) Typeface.BOLD else Typeface.NORMAL
            )
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder<*> {
        val view = parent.inflateAsChild(viewType)
        // viewType is a layout resource id, and any layout other than the guide holder is handed
        // to the base adapter.
        return when (viewType) {
            R.layout.item_post_ad_guide_holder -> ViewHolder(view)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }
}
