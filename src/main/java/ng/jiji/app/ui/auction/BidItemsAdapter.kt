/*
 * Binds auction bid rows: each holder shows the bidder, the formatted amount and the time of one
 * bid, highlights the user's own bids, and hides the splitter where the item says so.
 */
package ng.jiji.app.ui.auction

import android.view.View
import android.view.ViewGroup

import ng.jiji.app.R
import ng.jiji.app.databinding.ItemAuctionBidsBidBinding
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.getString
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.views.extensions_view.bold
import ng.jiji.app.views.extensions_view.normal
import ng.jiji.app.views.extensions_view.setTextColorRes
import ng.jiji.utils.ext.formatPrice
import ng.jiji.utils.ext.onlyDigits

class BidItemsAdapter : ItemsListAdapter() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder<*> {
        return ViewHolder(parent.inflateAsChild(R.layout.item_auction_bids_bid))
    }

    inner class ViewHolder(view: View) : InnerItemViewHolder<AuctionItem.BidItem>(view) {

        val binding = ItemAuctionBidsBidBinding.bind(view)

        override fun onBind(item: AuctionItem.BidItem) {
            val bid = item.bid
            binding.tvBidder.text = bid.user
            // The amount goes through onlyDigits and is parsed as a Long to be formatted with the
            // currency symbol; when parsing fails, the raw amount text is shown instead.
            val amount = bid.amount
                .onlyDigits()
                .toLongOrNull()
                ?.let { it.formatPrice(getString(R.string.currency_symbol)) } ?: bid.amount
            binding.tvBidAmount.text = amount
            binding.tvBidTime.text = bid.time
            if (bid.my) {
                binding.tvBidTitle.bold()
                binding.tvBidder.bold()
                binding.tvBidAmount.bold()
                binding.tvBidAmount.setTextColorRes(R.color.primary50)
                binding.tvBidTime.bold()
            } else {
                binding.tvBidTitle.normal()
                binding.tvBidder.normal()
                binding.tvBidAmount.normal()
                binding.tvBidAmount.setTextColorRes(R.color.text_primary)
                binding.tvBidTime.normal()
            }
            // GONE rather than INVISIBLE, so the last row takes no space for a splitter.
            binding.vSplitter.visibility = if (item.showSplitter) View.VISIBLE else View.GONE
        }
    }
}
