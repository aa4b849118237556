/*
 * Binds PhoneNumbersItem rows to their views and turns taps into Action objects, which are passed
 * to the single listener given at construction. onCreateViewHolder picks a holder by the row's
 * layout id. Each holder sets up its click handlers once, in init. PhoneViewHolder reads the
 * currently bound item at click time, so the phone id it reports comes from the row the holder is
 * showing at that moment. onBind sets only text, icons, colors and visibility from the item.
 */
package ng.jiji.app.ui.settings.phone_numbers

import android.view.View
import android.view.ViewGroup

import ng.jiji.app.R
import ng.jiji.app.api.model.response.SettingsPhonesResponse
import ng.jiji.app.databinding.ItemPhoneNumbersAddBinding
import ng.jiji.app.databinding.ItemPhoneNumbersPhoneBinding
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.getCtx
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.getColorStateListCompat
import ng.jiji.app.ui.util.ext.setOnClick

class PhoneNumbersItemsAdapter(
    val listener: OnActionListener,
) : ItemsListAdapter() {

    /**
     * OnAddClick is an object because it carries no data; each of the other actions carries the
     * phone id of the tapped row.
     */
    object OnAddClick : Action
    class OnConfirmClick(val id: Int) : Action
    class OnEditClick(val id: Int) : Action
    class OnMakePreferredClick(val id: Int) : Action
    class OnMoreClick(val id: Int) : Action

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        val itemView = parent.inflateAsChild(viewType)
        // viewType is a layout resource id; any id other than these two is handed to the base
        // adapter.
        return when (viewType) {
            R.layout.item_phone_numbers_phone -> PhoneViewHolder(itemView)
            R.layout.item_phone_numbers_add -> AddViewHolder(itemView)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    inner class AddViewHolder(itemView: View) : InnerItemViewHolder<PhoneNumbersItem.Add>(itemView) {

        private val binding = ItemPhoneNumbersAddBinding.bind(itemView)

        init {
            // The Add row has nothing to bind, so this click handler is all the holder needs.
            binding.cvBackground.setOnClick { listener.onAction(OnAddClick) }
        }

        override fun onBind(item: PhoneNumbersItem.Add) {}
    }

    inner class PhoneViewHolder(itemView: View) : InnerItemViewHolder<PhoneNumbersItem.Phone>(itemView) {

        private val binding = ItemPhoneNumbersPhoneBinding.bind(itemView)

        init {
            binding.cvEdit.setOnClick {
                // If no item has been bound yet, the tap is ignored. Reading the item inside the
                // handler, instead of capturing it in init, keeps the id correct after the holder
                // is rebound to another row.
                val item = this.item ?: return@setOnClick
                listener.onAction(OnEditClick(item.userPhone.id))
            }
            binding.cvMore.setOnClick {
                val item = this.item ?: return@setOnClick
                listener.onAction(OnMoreClick(item.userPhone.id))
            }
            binding.cvMakePreferred.setOnClick {
                val item = this.item ?: return@setOnClick
                listener.onAction(OnMakePreferredClick(item.userPhone.id))
            }
            binding.bConfirm.setOnClick {
                val item = this.item ?: return@setOnClick
                listener.onAction(OnConfirmClick(item.userPhone.id))
            }
        }

        override fun onBind(item: PhoneNumbersItem.Phone) {
            binding.tvPhone.text = item.userPhone.phone
            binding.ivStatus.setImageResource(getStatusIcon(item.userPhone.status))
            // The status maps to one color resource, which is used as a tint list for the icon and
            // as a plain text color for the message.
            binding.ivStatus.imageTintList = getCtx().getColorStateListCompat(
                SettingsPhonesResponse.UserPhone.getPhoneStatusColor(item.userPhone.status)
            )
            binding.tvMessage.text = item.userPhone.message
            binding.tvMessage.setTextColor(
                getCtx().getColorCompat(
                    SettingsPhonesResponse.UserPhone.getPhoneStatusColor(item.userPhone.status)
                )
            )
            // A null message and an empty message both hide the message line.
            binding.tvMessage.visibility =
                if (!item.userPhone.message.isNullOrEmpty()) View.VISIBLE else View.GONE
            // The confirm button appears only for phones that are not yet confirmed.
            binding.bConfirm.visibility = if (item.userPhone.confirmed) View.GONE else View.VISIBLE
            // Edit and More never show together: showMore true shows only More, and false shows
            // only Edit.
            binding.cvEdit.visibility = if (item.showMore) View.GONE else View.VISIBLE
            binding.cvMore.visibility = if (item.showMore) View.VISIBLE else View.GONE
            binding.llPreferred.visibility = if (item.showPreferred) View.VISIBLE else View.GONE
            binding.cvMakePreferred.visibility = if (item.showMakePreferred) View.VISIBLE else View.GONE
        }

        /**
         * declined and active each get their own icon; draft, moderation and any unrecognised
         * status all fall back to the warning icon.
         */
        private fun getStatusIcon(status: String): Int {
            return when (status) {
                "declined" -> R.drawable.ic_declined
                "active" -> R.drawable.ic_inspected
                "draft",
                "moderation" -> R.drawable.ic_warning
                else -> R.drawable.ic_warning
            }
        }
    }
}
