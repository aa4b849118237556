/*
 * Renders one row of the document list. bind picks the row title from the document type. It then
 * sets the status text and color, the title weight, the trailing icon, the click handler and the
 * leading icon from the document state. Last, it sets the row's top margin from sectionOffset.
 * Each state branch assigns every view property it uses, so a recycled holder carries nothing over
 * from the item it showed before.
 */
package ng.jiji.app.pages.auction_docs.views.documents

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ng.jiji.app.R
import ng.jiji.app.pages.auction_docs.model.AuctionDocumentState
import ng.jiji.app.pages.auction_docs.model.AuctionVerifyDocState
import ng.jiji.app.pages.auction_docs.model.AuctionVerifyDocType
import ng.jiji.app.views.extensions_view.setTextColorRes

class AuctionDocViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * layoutRes stays private; layout exposes it so the cell binder can match a requested layout
     * id against this row layout.
     */
    companion object {
        private val layoutRes = R.layout.item_auction_verify_docs
        val layout get() = layoutRes
    }

    private val iconView: ImageView = view.findViewById(R.id.icon)
    private val navigateIconView: ImageView = view.findViewById(R.id.navigateIcon)
    private val nameLabel: TextView = view.findViewById(R.id.name)
    private val stateView: TextView = view.findViewById(R.id.state)
    private val panel: View = view.findViewById(R.id.layout)
    /**
     * Pixels per dp, used to turn the dp margins at the end of bind into pixels.
     */
    private val dp = view.resources.displayMetrics.density

    fun bind(item: AuctionDocumentState, docClickedListener: (AuctionDocumentState) -> Unit) {
        if (item.type == AuctionVerifyDocType.Agreement) {
            nameLabel.setText(R.string.auction_sign_agreement)
        } else {
            nameLabel.setText(item.docName)
        }
        when (item.state) {
            AuctionVerifyDocState.Verified -> {
                stateView.setText(
                    if (item.type == AuctionVerifyDocType.Agreement)
                        R.string.auction_doc_signed
                    else
                        R.string.auction_doc_verified
                )
                stateView.setTextColorRes(R.color.text_secondary)
                nameLabel.typeface = Typeface.DEFAULT
                navigateIconView.visibility = View.VISIBLE
                navigateIconView.setImageResource(R.drawable.ic_ok)
                // Clearing the listener drops a handler left over from a Declined or Required item
                // this holder showed earlier.
                panel.setOnClickListener(null)
                iconView.setImageResource(R.drawable.ic_verify_ok)
            }
            AuctionVerifyDocState.Declined -> {
                stateView.setText(R.string.previous_doc_got_declined)
                stateView.setTextColorRes(R.color.error50)
                nameLabel.typeface = Typeface.DEFAULT_BOLD
                navigateIconView.visibility = View.VISIBLE
                navigateIconView.setImageResource(R.drawable.forward)
                // The lambda captures this item, so a tap reports the item from the latest bind.
                panel.setOnClickListener { docClickedListener(item) }
                iconView.setImageResource(R.drawable.ic_verify_declined)
            }
            AuctionVerifyDocState.Required -> {
                stateView.setText(R.string.auction_doc_required)
                stateView.setTextColorRes(R.color.primary50)
                nameLabel.typeface = Typeface.DEFAULT_BOLD
                navigateIconView.visibility = View.VISIBLE
                navigateIconView.setImageResource(R.drawable.forward)
                panel.setOnClickListener { docClickedListener(item) }
                if (item.type == AuctionVerifyDocType.Agreement) {
                    iconView.setImageResource(R.drawable.ic_verify_agreement)
                } else {
                    iconView.setImageResource(R.drawable.ic_verify_required)
                }
            }
            else -> {
                stateView.setText(R.string.auction_doc_waiting)
                stateView.setTextColorRes(R.color.secondary50)
                nameLabel.typeface = Typeface.DEFAULT
                navigateIconView.visibility = View.GONE
                panel.setOnClickListener(null)
                iconView.setImageResource(R.drawable.ic_verify_waiting)
            }
        }
        // The parent must supply MarginLayoutParams, or the cast throws ClassCastException.
        // Reassigning layoutParams applies the change. At density 2.0 a section start gets 16 * 2
        // = 32 px and any other row gets 1 * 2 = 2 px, with toInt() truncating fractions.
        panel.layoutParams = panel.layoutParams.apply {
            (this as ViewGroup.MarginLayoutParams).topMargin =
                ((if (item.sectionOffset) 16f else 1f) * dp).toInt()
        }
    }
}
