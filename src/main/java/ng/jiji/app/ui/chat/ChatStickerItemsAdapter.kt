/*
 * Binds sticker cells in a list: each bound cell starts an asynchronous SVG load for its sticker
 * id and reports taps back through the supplied callback. Sticker fetching is delegated to the
 * StickerLoader passed in, so this adapter keeps no image state of its own.
 */
package ng.jiji.app.ui.chat

import android.view.View
import android.view.ViewGroup
import ng.jiji.app.databinding.CellStickerBinding
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.chat.stickers.StickerLoader
import ng.jiji.app.ui.util.ext.setOnClick

class ChatStickerItemsAdapter(
    val stickerLoader: StickerLoader,
    val onStickerClick: (ChatItem.StickerItem) -> Unit
) : ItemsListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        return ViewHolder(parent.inflateAsChild(viewType))
    }

    inner class ViewHolder(view: View) : InnerItemViewHolder<ChatItem.StickerItem>(view) {
        val binding = CellStickerBinding.bind(view)

        @Override
        override fun onBind(item: ChatItem.StickerItem) {

            // load sticker SVG Image:
            stickerLoader.getStickerSVG(item.stickerId) { response ->
                if (response.isSuccess && response.result != null) {
                    binding.svgView.setSVGSymbol(response.result, item.stickerId)
                }
            }

            // The listener is set again on every bind, so after recycling a tap reports the item
            // currently bound, not an earlier one.
            binding.sticker.setOnClick {
                onStickerClick(item)
            }
        }

    }


}
