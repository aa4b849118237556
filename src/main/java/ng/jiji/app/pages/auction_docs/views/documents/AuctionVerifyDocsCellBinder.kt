/*
 * Connects document items to AuctionDocViewHolder for a bindable item adapter. Every item maps to
 * the single row layout, and only that layout id yields a holder. Binding hands the row the click
 * listener given at construction.
 */
package ng.jiji.app.pages.auction_docs.views.documents

import android.view.LayoutInflater
import android.view.ViewGroup

import ng.jiji.app.pages.auction_docs.model.AuctionDocumentState
import ng.jiji.app.views.adapters.IItemViewBinder

class AuctionVerifyDocsCellBinder(
    private val docClickedListener: (AuctionDocumentState) -> Unit
) : IItemViewBinder<AuctionDocumentState, AuctionDocViewHolder> {

    override fun layoutForItem(item: AuctionDocumentState) = AuctionDocViewHolder.layout

    override fun createItemView(
        layoutId: Int,
        viewGroup: ViewGroup,
        inflater: LayoutInflater
    ): AuctionDocViewHolder? {
        return when (layoutId) {
            AuctionDocViewHolder.layout -> AuctionDocViewHolder(inflater.inflate(layoutId, viewGroup, false))
            else -> null
        }
    }

    override fun bindItem(
        view: AuctionDocViewHolder,
        item: AuctionDocumentState,
        position: Int
    ) {
        // position is unused; the row depends only on the item and the listener.
        view.bind(item, docClickedListener)
    }
}
