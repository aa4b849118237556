/*
 * Bottom sheet showing the seller's name, a registration or last-seen line, an optional jobs
 * warning, the avatar and a list of phone numbers. show() packs the event into the arguments
 * bundle, and onViewCreated reads it back to fill the views. Each phone row's click handlers call
 * sendResult, which publishes the choice and closes the sheet. The arguments are the only state;
 * the binding lives only inside onViewCreated.
 */
package ng.jiji.app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ng.jiji.app.R
import ng.jiji.app.databinding.DialogBottomContactSellerBinding
import ng.jiji.app.databinding.ItemContactSellerPhoneBinding
import ng.jiji.app.ui.advert.AdvertViewModel
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.util.ext.setOnClick

/**
 * Lists the seller's phones: a tap reports the phone under RESULT_PHONE, a long tap under
 * RESULT_PHONE_COPY, both as the CONTACT_SELLER_DIALOG result of the host fragment's children.
 */
class ContactSellerDialog : BottomSheetDialogFragment() {

    companion object {
        const val CONTACT_SELLER_DIALOG = "CONTACT_SELLER_DIALOG"
        const val RESULT_PHONE = "RESULT_PHONE"
        const val RESULT_PHONE_COPY = "RESULT_PHONE_COPY"

        /**
         * These keys are private, so only show() builds a valid argument bundle; any other way of
         * creating the dialog leaves the fields empty.
         */
        private const val ARG_PHONES = "ARG_PHONES"
        private const val ARG_IS_JOB = "ARG_IS_JOB"
        private const val ARG_AVATAR = "ARG_AVATAR"
        private const val ARG_NAME = "ARG_NAME"
        private const val ARG_REGISTERED = "ARG_REGISTERED"
        private const val ARG_LAST_SEEN = "ARG_LAST_SEEN"

        /**
         * Phones are copied into an ArrayList so the bundle can hold them and getStringArrayList
         * can read them back. The sheet is added to the fragment's child manager, so the result
         * key is set on that manager, and the host must listen there for CONTACT_SELLER_DIALOG.
         */
        fun show(fragment: Fragment, event: AdvertViewModel.ShowContactSellerDialog) {
            ContactSellerDialog().apply {
                arguments = bundleOf(
                    ARG_PHONES to ArrayList(event.phones),
                    ARG_IS_JOB to event.isJob,
                    ARG_AVATAR to event.userAvatarUrl,
                    ARG_NAME to event.userName,
                    ARG_REGISTERED to event.userRegistered,
                    ARG_LAST_SEEN to event.lastSeen,
                )
            }.show(fragment.childFragmentManager, CONTACT_SELLER_DIALOG)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DialogBottomContactSellerBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogBottomContactSellerBinding.bind(view)
        val args = requireArguments()

        binding.tvName.text = args.getString(ARG_NAME).orEmpty()
        val registered = args.getString(ARG_REGISTERED).orEmpty()
        // Registration text wins over last-seen: a non-empty ARG_REGISTERED is formatted into the
        // string resource, and ARG_LAST_SEEN is used only when it is missing or empty.
        binding.tvInfo.text = if (registered.isNotEmpty()) {
            getString(R.string.advert_user_registered_on_jiji, registered)
        } else {
            args.getString(ARG_LAST_SEEN).orEmpty()
        }
        // When both registration and last-seen are empty the info line is hidden rather than left
        // blank.
        binding.tvInfo.isVisible = !binding.tvInfo.text.isNullOrEmpty()
        binding.tvWarning.isVisible = args.getBoolean(ARG_IS_JOB)
        // The warning text is always set, but it only shows when ARG_IS_JOB is true; a missing
        // flag reads as false.
        binding.tvWarning.setText(R.string.tip_jobs_buyer_attention)
        binding.vAvatar.loadImage(args.getString(ARG_AVATAR), R.drawable.ic_avatar, ImageView.ScaleType.CENTER_CROP)

        binding.rvPhones.layoutManager = LinearLayoutManager(requireContext())
        binding.rvPhones.adapter = PhonesAdapter().apply {
            // A missing phone list becomes an empty list, so the sheet opens with no rows.
            submitList(args.getStringArrayList(ARG_PHONES).orEmpty().map { PhoneItem(it) })
        }
    }

    /**
     * Each bundle holds exactly one key, RESULT_PHONE or RESULT_PHONE_COPY, so the listener tells
     * the two actions apart by which key is present. The result is set before dismiss() so it is
     * already published when the sheet closes.
     */
    private fun sendResult(key: String, phone: String) {
        setFragmentResult(CONTACT_SELLER_DIALOG, bundleOf(key to phone))
        dismiss()
    }

    /**
     * This is an inner class so its rows can call the dialog's sendResult.
     */
    private inner class PhonesAdapter : ItemsListAdapter() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
            return when (viewType) {
                // The view type is the layout id itself, so it is inflated directly; any other
                // type goes to the base adapter.
                R.layout.item_contact_seller_phone -> PhoneViewHolder(
                    LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                )
                else -> super.onCreateViewHolder(parent, viewType)
            }
        }

        inner class PhoneViewHolder(itemView: View) : InnerItemViewHolder<PhoneItem>(itemView) {
            private val binding = ItemContactSellerPhoneBinding.bind(itemView)

            init {
                // A null item is ignored, so a tap on an unbound row sends nothing.
                binding.llBackground.setOnClick { item?.let { sendResult(RESULT_PHONE, it.phone) } }
                binding.llBackground.setOnLongClickListener {
                    item?.let { sendResult(RESULT_PHONE_COPY, it.phone) }
                    // Returning true consumes the long press, so the same gesture does not also
                    // send RESULT_PHONE.
                    true
                }
            }

            override fun onBind(item: PhoneItem) {
                binding.tvPhone.text = item.phone
            }
        }
    }
}
