/*
 * Turns KYC list items into row views and reports taps back through the single listener given to
 * the constructor. onCreateViewHolder uses the view type as a layout resource id and picks the
 * matching holder. Any other view type falls through to the base adapter's holders. Each inner
 * holder binds one KycItem subtype. Document-type rows, the send button and the try-again button
 * send KycAction objects, which the listener must handle.
 */
package ng.jiji.app.ui.settings.user.kyc

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemKycButtonBinding
import ng.jiji.app.databinding.ItemKycDocTypeBinding
import ng.jiji.app.databinding.ItemKycFailureBinding
import ng.jiji.app.databinding.ItemKycHeaderBinding
import ng.jiji.app.databinding.ItemKycSuccessBinding
import ng.jiji.app.ui.base.adapter.FieldsItemsListAdapter
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.getString
import ng.jiji.app.ui.util.ext.setOnClick

class KycFieldsItemsListAdapter(
    val listener: OnActionListener
) : FieldsItemsListAdapter(listener) {

    /**
     * The view type doubles as the layout id, so the same value is passed to inflateAsChild, and
     * any id not listed here goes to the parent adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> = when (viewType) {
        R.layout.item_kyc_doc_type -> KycDocTypeViewHolder(parent.inflateAsChild(viewType))
        R.layout.item_kyc_header -> KycHeaderViewHolder(parent.inflateAsChild(viewType))
        R.layout.item_kyc_button -> KycButtonViewHolder(parent.inflateAsChild(viewType))
        R.layout.item_kyc_success -> KycSuccessViewHolder(parent.inflateAsChild(viewType))
        R.layout.item_kyc_failure -> KycFailureViewHolder(parent.inflateAsChild(viewType))
        else -> super.onCreateViewHolder(parent, viewType)
    }

    inner class KycDocTypeViewHolder(view: View) : InnerItemViewHolder<KycItem.DocType>(view) {
        val binding = ItemKycDocTypeBinding.bind(view)

        override fun onBind(item: KycItem.DocType) {
            binding.tvTitle.text = item.title
            binding.tvDescription.apply {
                text = item.description
                // A null or blank description hides the view, so the row shows only its title.
                isVisible = !item.description.isNullOrBlank()
            }

            // The bound item is passed along so the listener knows which document type was tapped.
            binding.root.setOnClick {
                listener.onAction(KycAction.DocTypeClick(item))
            }
        }
    }

    inner class KycHeaderViewHolder(view: View) : InnerItemViewHolder<KycItem.Header>(view) {
        val binding = ItemKycHeaderBinding.bind(view)

        override fun onBind(item: KycItem.Header) {
            // Unlike DocType, the header title is resolved through getString rather than assigned
            // as text directly.
            binding.tvHeader.text = getString(item.title)
        }
    }

    inner class KycButtonViewHolder(view: View) : InnerItemViewHolder<KycItem.Button>(view) {
        val binding = ItemKycButtonBinding.bind(view)

        override fun onBind(item: KycItem.Button) {
            binding.bSend.setText(item.title)
            // The submit action carries no item data, so the listener decides what to send.
            binding.bSend.setOnClick { listener.onAction(KycAction.SubmitClick()) }
        }
    }

    inner class KycSuccessViewHolder(view: View) : InnerItemViewHolder<KycItem.KycSuccess>(view) {
        val binding = ItemKycSuccessBinding.bind(view)

        override fun onBind(item: KycItem.KycSuccess) {
            binding.tvHeader.apply {
                // Each of the three texts is shown only when its value is non-null, so a success
                // item can carry any subset of them.
                isVisible = item.header != null
                text = getString(item.header)
            }
            binding.tvText.apply {
                isVisible = item.text != null
                text = getString(item.text)
            }
            binding.tvFooter.apply {
                isVisible = item.footer != null
                text = getString(item.footer)
            }
        }
    }

    inner class KycFailureViewHolder(view: View) : InnerItemViewHolder<KycItem.KycFailure>(view) {
        val binding = ItemKycFailureBinding.bind(view)

        override fun onBind(item: KycItem.KycFailure) {
            // Title, error and button follow the same rule: each is hidden when its value is null.
            binding.tvTitle.apply {
                isVisible = item.title != null
                text = getString(item.title)
            }
            binding.tvError.apply {
                isVisible = item.error != null
                text = getString(item.error)
            }

            binding.bTryAgain.apply {
                isVisible = item.buttonText != null
                text = getString(item.buttonText)
            }
            // The click handler is attached even when the button is hidden, and the action carries
            // no data from the item.
            binding.bTryAgain.setOnClick { listener.onAction(KycAction.TryAgainClick()) }
        }
    }

}
