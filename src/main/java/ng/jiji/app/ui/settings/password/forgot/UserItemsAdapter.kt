/*
 * Shows user rows with an avatar, full title, first-name prompt and radio button, and reports the
 * picked user. A tap on the row background checks the radio button. The checked-change listener
 * then passes the bound item's id to the listener, but only when that item isn't already selected.
 */
package ng.jiji.app.ui.settings.password.forgot

import android.view.View
import android.view.ViewGroup
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemForgotPasswordUserBinding
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.ctx
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.loadImage
import ng.jiji.imageloader.ImageLoadConfig

class UserItemsAdapter(val listener: Listener) : ItemsListAdapter() {

    interface Listener {
        fun onUserClick(userId: Int)
    }

    inner class ViewHolder(itemView: View)
        : InnerItemViewHolder<UserItem>(itemView) {

        private val binding: ItemForgotPasswordUserBinding =
            ItemForgotPasswordUserBinding.bind(itemView)

        override fun onBind(item: UserItem) {
            with(binding) {
                // An empty avatarUrl shows the bundled default avatar instead of loading an image.
                if (item.avatarUrl.isEmpty()) {
                    ivAvatar.setImageResource(R.drawable.ic_avatar)
                } else {
                    ivAvatar.loadImage(item.avatarUrl, ImageLoadConfig.avatar())
                }
                tvTitle.text = item.title
                // Passes the text before the first space, so "First Last" gives "First".
                tvContinueAs.text = ctx.getString(
                    R.string.continue_as,
                    item.title.split(" ").getOrNull(0)
                )
                // Binding can fire the checked listener itself; the selected check in init keeps
                // that from reporting a click.
                rbSelect.isChecked = item.selected
            }
        }

        init {
            binding.llBackground.setOnClick {
                binding.rbSelect.isChecked = true
            }
            binding.rbSelect.setOnCheckedChangeListener { _, checked ->
                if (checked) {
                    getItem()?.also {
                        if (!it.selected) {
                            listener.onUserClick(it.id)
                        }
                    }
                }
            }
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> =
        ViewHolder(parent.inflateAsChild(viewType))

}
