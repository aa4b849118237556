/*
 * RecyclerView adapter for the balance page. The layout resource id doubles as the view type and
 * picks one holder per row kind. Each holder's onBind fills its texts and sets its clicks, and
 * each click turns into one of the Action objects declared here, handed to the listener the
 * adapter was built with. The adapter decides nothing itself: every button press is handled by the
 * listener's owner.
 */
package ng.jiji.app.ui.balance

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import ng.jiji.app.R
import ng.jiji.app.api.model.response.ProfileBalanceResponse
import ng.jiji.app.databinding.ItemMyBalanceWhatsappBinding
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.ctx
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.utils.ext.formatPrice

/**
 * Rows of the balance page: the Jiji and Cars45 accounts, the offer to sell faster and the active
 * top, boost and WhatsApp packages. Clicks go to the listener as the actions below.
 */
class BalanceItemsAdapter(private val listener: (Action) -> Unit) : ItemsListAdapter() {

    /**
     * Actions without data are singletons. Those that carry data hold what the listener needs to
     * act on that row.
     */
    object OnCars45Click : Action
    object OnSubscribeBoostClick : Action
    /**
     * It carries the whole row, so the listener can tell which account's recharge button was
     * pressed.
     */
    data class OnRechargeBalanceClick(val item: BalanceItem) : Action
    object OnWithdrawBalanceClick : Action
    data class OnBoostChangeClick(val boost: ProfileBalanceResponse.Boost) : Action
    data class OnTopActivateClick(val top: ProfileBalanceResponse.Top) : Action

    /**
     * The view type is the row's layout id. Types not listed here fall back to the base adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> = when (viewType) {
        R.layout.item_balance_jiji -> JijiBalanceViewHolder(parent.inflateAsChild(viewType))
        R.layout.item_balance_cars45 -> Cars45BalanceViewHolder(parent.inflateAsChild(viewType))
        R.layout.item_balance_sell_faster -> SellFasterViewHolder(parent.inflateAsChild(viewType))
        R.layout.item_balance_top -> TopViewHolder(parent.inflateAsChild(viewType))
        R.layout.item_balance_boost -> BoostViewHolder(parent.inflateAsChild(viewType))
        R.layout.item_my_balance_whatsapp -> WhatsappViewHolder(parent.inflateAsChild(viewType))
        else -> super.onCreateViewHolder(parent, viewType)
    }

    inner class JijiBalanceViewHolder(view: View) : InnerItemViewHolder<BalanceItem.JijiBalance>(view) {
        private val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        private val tvBalance: TextView = view.findViewById(R.id.tvBalance)
        private val bRecharge: View = view.findViewById(R.id.bRecharge)
        private val bWithdraw: View = view.findViewById(R.id.bWithdraw)

        override fun onBind(item: BalanceItem.JijiBalance) {
            tvTitle.text = item.balance.title
            // Only an explicit hidden = true hides the amount, so a null value shows it.
            tvBalance.isVisible = item.balance.hidden != true
            // The amount is formatted as a whole number with the currency symbol from resources.
            tvBalance.text = item.balance.amount.toLong().formatPrice(ctx.getString(R.string.currency_symbol))
            bRecharge.setOnClick { listener(OnRechargeBalanceClick(item)) }
            // The withdraw button appears only when canWithdraw is exactly true, and null hides
            // it.
            bWithdraw.isVisible = item.balance.canWithdraw == true
            bWithdraw.setOnClick { listener(OnWithdrawBalanceClick) }
        }
    }

    inner class Cars45BalanceViewHolder(view: View) : InnerItemViewHolder<BalanceItem.Cars45Balance>(view) {
        private val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        private val tvBalance: TextView = view.findViewById(R.id.tvBalance)
        private val bRecharge: View = view.findViewById(R.id.bRecharge)

        override fun onBind(item: BalanceItem.Cars45Balance) {
            tvTitle.text = item.balance.title
            // The title is clickable too and reports OnCars45Click, separately from the recharge
            // button.
            tvTitle.setOnClick { listener(OnCars45Click) }
            tvBalance.isVisible = item.balance.hidden != true
            tvBalance.text = item.balance.amount.toLong().formatPrice(ctx.getString(R.string.currency_symbol))
            bRecharge.setOnClick { listener(OnRechargeBalanceClick(item)) }
        }
    }

    inner class SellFasterViewHolder(view: View) : InnerItemViewHolder<BalanceItem.SellFaster>(view) {
        /**
         * This row has no data to bind, so its single click is set once, when the holder is
         * created.
         */
        init {
            view.findViewById<View>(R.id.bSubscribe).setOnClick { listener(OnSubscribeBoostClick) }
        }
    }

    inner class TopViewHolder(view: View) : InnerItemViewHolder<BalanceItem.ActiveTopPackage>(view) {
        private val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        private val tvDescription: TextView = view.findViewById(R.id.tvDescription)
        private val bActivate: View = view.findViewById(R.id.bActivate)

        override fun onBind(item: BalanceItem.ActiveTopPackage) {
            tvTitle.text = item.top.title
            tvDescription.text = item.top.description
            // The description view is hidden when the description is null or empty, so no blank
            // gap is left.
            tvDescription.isVisible = !item.top.description.isNullOrEmpty()
            bActivate.setOnClick { listener(OnTopActivateClick(item.top)) }
        }
    }

    inner class BoostViewHolder(view: View) : InnerItemViewHolder<BalanceItem.ActiveBoostPackage>(view) {
        private val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        private val tvDescription: TextView = view.findViewById(R.id.tvDescription)
        private val tvDates: TextView = view.findViewById(R.id.tv_dates)
        private val bChange: View = view.findViewById(R.id.bChange)

        override fun onBind(item: BalanceItem.ActiveBoostPackage) {
            val boost = item.boost
            // The full title is preferred, and the short one is used when it is null.
            tvTitle.text = boost.titleFull ?: boost.title
            // Null parts are skipped. For example, a category text and a remaining text with no
            // boosters give two lines.
            tvDescription.text = listOfNotNull(boost.categoryText, boost.boosters, boost.remaining)
                .joinToString("\n")
            // With only one date set, no dash appears.
            tvDates.text = listOfNotNull(boost.dateFrom, boost.dateTo).joinToString(" - ")
            // The change button is hidden only when isFuture is true, so null counts as not
            // future.
            bChange.isVisible = boost.isFuture != true
            bChange.setOnClick { listener(OnBoostChangeClick(boost)) }
        }
    }

    inner class WhatsappViewHolder(view: View) : InnerItemViewHolder<BalanceItem.ActiveWhatsappPackage>(view) {
        private val binding = ItemMyBalanceWhatsappBinding.bind(view)

        override fun onBind(item: BalanceItem.ActiveWhatsappPackage) {
            binding.tvTitle.text = item.pkg.title
            binding.tvDates.text = "${item.pkg.dateFrom} - ${item.pkg.dateTo}"
        }
    }
}
