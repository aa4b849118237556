/*
 * Renders the profile screen's list of sections. Each row's layout resource id doubles as its view
 * type, so onCreateViewHolder inflates that layout and picks the matching holder. Each holder
 * binds one ProfileSectionItem variant. In its init block, each holder wires the row background to
 * send an OnProfileSectionClick with a section key to the single listener the holders share.
 * Simple rows map their key to a title, icon and tint, while the balance row builds its
 * subscription labels by hand on every bind.
 */
package ng.jiji.app.ui.profile

import android.content.res.ColorStateList
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemProfileSectionsBalanceBinding
import ng.jiji.app.databinding.ItemProfileSectionsInviteFriendsBinding
import ng.jiji.app.databinding.ItemProfileSectionsRequestHelpBinding
import ng.jiji.app.databinding.ItemProfileSectionsSimpleBinding
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.ctx
import ng.jiji.app.ui.base.adapter.getString
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.Truss
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.getColorStateListCompat
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.views.layouts.FlowLimitedLayout
import ng.jiji.utils.ext.dpToPx
import ng.jiji.utils.ext.formatPrice

/**
 * Holders are inner classes so that all of them reach this one listener, and all clicks funnel
 * through it as Action objects.
 */
class ProfileSectionsAdapter(val listener: OnActionListener) : ItemsListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        // viewType is a layout resource id, so it is inflated directly; ids not listed below are
        // passed to the base adapter.
        val v = parent.inflateAsChild(viewType)
        return when (viewType) {
            R.layout.item_profile_sections_simple -> SimpleViewHolder(v)
            R.layout.item_profile_sections_invite_friends -> InviteFriendsViewHolder(v)
            R.layout.item_profile_sections_balance -> BalanceViewHolder(v)
            R.layout.item_profile_sections_request_help -> RequestHelpViewHolder(v)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Carries the section key string: Simple rows pass their item's name, the other rows pass a
     * fixed key.
     */
    class OnProfileSectionClick(val name: String) : Action

    inner class SimpleViewHolder(itemView: View) :
        InnerItemViewHolder<ProfileSectionItem.Simple>(itemView) {
        private val binding = ItemProfileSectionsSimpleBinding.bind(itemView)

        override fun onBind(item: ProfileSectionItem.Simple) {
            binding.ivIcon.setImageResource(getIcon(item.name))
            binding.ivIcon.imageTintList = getIconColor(item.name)
            // Counts above MAX_COUNT collapse to "99+", others get a plus sign, e.g. 5 gives "+5",
            // 99 gives "+99", 150 gives "99+"; the badge is hidden entirely for zero or negative
            // counts.
            binding.tvCount.text = if (item.count > MAX_COUNT) "99+" else ("+" + item.count)
            binding.tvCount.isVisible = item.count > 0
            // With a positive total the span is pushed before the spaces, so " • 12" (space,
            // bullet, space, total) is all drawn in text_secondary while the section name keeps
            // the default colour; with zero the title is plain.
            binding.tvTitle.text = if (item.total > 0)
                Truss().append(getTitle(item.name))
                    .pushSpan(
                        ForegroundColorSpan(
                            ctx.getColorCompat(
                                R.color.text_secondary
                            )
                        )
                    )
                    .appendSpace()
                    .appendBullet()
                    .appendSpace()
                    .append(item.total.toString())
                    .popSpan()
                    .build()
            else getTitle(item.name)
        }

        /**
         * Keys not listed here give an empty title rather than failing, so a new server key needs
         * an entry here, in getIcon and possibly in getIconColor.
         */
        private fun getTitle(name: String): String = when (name) {
            "SECTION_MY_CLIENTS" -> ctx.getString(R.string.my_clients)
            "SECTION_PRO_SALES" -> ctx.getString(R.string.pro_sales)
            "SECTION_MY_ADS" -> ctx.getString(R.string.my_ads)
            "SECTION_FAQ" -> ctx.getString(R.string.faq)
            "SECTION_GAME_CENTRE" -> ctx.getString(R.string.game_centre)
            "SECTION_NOTIFICATIONS" -> ctx.getString(R.string.notifications)
            "SECTION_AUCTIONS" -> ctx.getString(R.string.auctions)
            "SECTION_PERFORMANCE" -> ctx.getString(R.string.performance)
            "SECTION_BIZ_LOAN" -> ctx.getString(R.string.biz_loan)
            "SECTION_FOLLOWERS" -> ctx.getString(R.string.followers)
            "SECTION_PREMIUM_SERVICES" -> ctx.getString(R.string.premium_services)
            "SECTION_MAKE_MONEY" -> ctx.getString(R.string.make_money)
            "SECTION_FEEDBACK" -> ctx.getString(R.string.feedback)
            "SECTION_CAR_INSPECTIONS" -> ctx.getString(R.string.car_inspections)
            else -> ""
        }

        /**
         * Unknown keys return 0 instead of a drawable id.
         */
        private fun getIcon(name: String): Int = when (name) {
            "SECTION_MY_CLIENTS" -> R.drawable.ic_profile_leads
            "SECTION_PRO_SALES" -> R.drawable.ic_profile_pro_sales
            "SECTION_MY_ADS" -> R.drawable.ic_profile_ads
            "SECTION_FAQ" -> R.drawable.ic_profile_faq
            "SECTION_GAME_CENTRE" -> R.drawable.ic_puzzle
            "SECTION_NOTIFICATIONS" -> R.drawable.ic_notify
            "SECTION_AUCTIONS" -> R.drawable.ic_profile_auctions
            "SECTION_PERFORMANCE" -> R.drawable.ic_performance
            "SECTION_BIZ_LOAN" -> R.drawable.ic_profile_biz_loan
            "SECTION_FOLLOWERS" -> R.drawable.ic_follow
            "SECTION_PREMIUM_SERVICES" -> R.drawable.ic_profile_premium_service
            "SECTION_MAKE_MONEY" -> R.drawable.ic_profile_make_money
            "SECTION_FEEDBACK" -> R.drawable.ic_feedback_positive
            "SECTION_CAR_INSPECTIONS" -> R.drawable.ic_profile_car_inspection
            else -> 0
        }

        /**
         * These three keys get a null tint so their icons keep their own colours; every other icon
         * is tinted text_primary.
         */
        private fun getIconColor(name: String): ColorStateList? = when (name) {
            "SECTION_PREMIUM_SERVICES",
            "SECTION_MAKE_MONEY",
            "SECTION_BIZ_LOAN" -> null

            else -> ctx.getColorStateListCompat(R.color.text_primary)
        }

        init {
            // The click handler is set once per holder and reads the currently bound item when
            // tapped, so a recycled holder reports its latest binding and ignores taps before any
            // bind.
            binding.llBackground.setOnClick {
                item?.let { listener.onAction(OnProfileSectionClick(it.name)) }
            }
        }
    }

    inner class InviteFriendsViewHolder(itemView: View) :
        InnerItemViewHolder<ProfileSectionItem.InviteFriends>(itemView) {
        private val binding = ItemProfileSectionsInviteFriendsBinding.bind(itemView)

        override fun onBind(item: ProfileSectionItem.InviteFriends) {
            // The earn amount is formatted with the localized currency symbol and then placed into
            // the get_s format string.
            val amount = item.earnAmount.formatPrice(getString(R.string.currency_symbol))
            binding.tvTitle.text = getString(R.string.get_s, amount)
        }

        init {
            binding.llBackground.setOnClick {
                item?.let { listener.onAction(OnProfileSectionClick("SECTION_INVITE_FRIENDS")) }
            }
        }
    }

    inner class BalanceViewHolder(itemView: View) :
        InnerItemViewHolder<ProfileSectionItem.Balance>(itemView) {
        private val binding = ItemProfileSectionsBalanceBinding.bind(itemView)

        override fun onBind(item: ProfileSectionItem.Balance) {
            // Emptiness uses the number of non-future boosts plus the number of tops entries (list
            // size, not their counts), e.g. two boosts with one future and no tops gives 1, so the
            // labels view is used.
            val package_tops_count = item.balanceInfo.boosts.filterNot { it.isFuturePackage }.size
            val other_subscriptions_count = item.balanceInfo.tops.size
            val is_subscriptions_empty = package_tops_count + other_subscriptions_count == 0

            // In the empty state only the title is shown; otherwise the label flow layout replaces
            // it.
            binding.tvTitle.isVisible = is_subscriptions_empty
            binding.tvTitle.isVisible = is_subscriptions_empty
            binding.flLabels.isVisible = !is_subscriptions_empty

            if (is_subscriptions_empty) {
                // With no cashback text the row becomes a recharge prompt with no subtitle;
                // otherwise the cashback string is the title under a my_balance subtitle.
                if (item.balanceInfo.cashback.isEmpty()) {
                    binding.tvTitle.text = getString(R.string.recharge_balance)
                    binding.tvSubtitle.isVisible = false
                } else {
                    binding.tvTitle.text = item.balanceInfo.cashback
                    binding.tvSubtitle.text = getString(R.string.my_balance)
                    binding.tvSubtitle.isVisible = true
                }
            } else {
                // Subtitle visibility is set explicitly in every branch because a recycled holder
                // may carry the previous row's state.
                binding.tvSubtitle.text = getString(R.string.my_subscription)
                binding.tvSubtitle.isVisible = true
                // Clearing is required because holders are reused; without it labels from earlier
                // binds would pile up.
                binding.flLabels.removeAllViews()

                // Sizes are converted from dp once per bind and shared by every label: 4dp padding
                // and a 20dp height.
                val labelHorizontalPadding = dpToPx(4)
                val labelHeight = dpToPx(20)

                // One primary-coloured text label is added per non-future boost, in list order,
                // matching the count used for emptiness above.
                for (boost in item.balanceInfo.boosts.filterNot { it.isFuturePackage }) {
                    val packageLayoutParams = FlowLimitedLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        labelHeight,
                    )
                    packageLayoutParams.horizontalSpacing = -1
                    val tv = TextView(ctx)
                    tv.layoutParams = packageLayoutParams
                    tv.text = boost.title
                    tv.textSize = 12f
                    tv.background = ContextCompat.getDrawable(ctx, R.drawable.shape_r4)
                    tv.backgroundTintList =
                        ctx.getColorStateListCompat(R.color.primary10)
                    tv.gravity = Gravity.CENTER
                    tv.setTextColor(ctx.getColorCompat(R.color.primary80))
                    tv.setPadding(labelHorizontalPadding, 0, labelHorizontalPadding, 0)
                    binding.flLabels.addView(tv)
                }

                // The WhatsApp flag adds a square icon label, 20dp on each side with 4dp inner
                // padding, after the boost labels.
                if (item.balanceInfo.whatsapp) {
                    val iv = AppCompatImageView(ctx)
                    val whatsappLayoutParams = FlowLimitedLayout.LayoutParams(
                        labelHeight,
                        labelHeight,
                    )
                    whatsappLayoutParams.horizontalSpacing = -1
                    iv.layoutParams = whatsappLayoutParams
                    iv.setImageResource(R.drawable.ic_whatsapp)
                    iv.background = ContextCompat.getDrawable(ctx, R.drawable.shape_r4)
                    iv.backgroundTintList = ctx.getColorStateListCompat(R.color.neutral5)
                    iv.imageTintList = ctx.getColorStateListCompat(R.color.primary50)
                    iv.setPadding(
                        labelHorizontalPadding,
                        labelHorizontalPadding,
                        labelHorizontalPadding,
                        labelHorizontalPadding
                    )
                    binding.flLabels.addView(iv)
                }

                // The tops label sums each entry's count, unlike the size used for emptiness, e.g.
                // entries with counts 2 and 3 give 5. A non-empty list whose counts are all zero
                // keeps the subscriptions view but shows no tops label.
                val topsCount = item.balanceInfo.tops.sumOf { it.count }

                if (topsCount > 0) {
                    // The singular string is used only for exactly one top; any larger total uses
                    // n_tops with the number.
                    val topsCaption =
                        if (topsCount == 1) getString(R.string.one_top, topsCount)
                        else getString(R.string.n_tops, topsCount)
                    // Same 12sp rounded label as the boosts, but in secondary colours so tops
                    // stand apart from boost packages.
                    val tv = TextView(ctx)
                    val topsLayoutParams = FlowLimitedLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        labelHeight,
                    )
                    topsLayoutParams.horizontalSpacing = -1
                    tv.layoutParams = topsLayoutParams
                    tv.text = topsCaption
                    tv.textSize = 12f
                    tv.background = ContextCompat.getDrawable(ctx, R.drawable.shape_r4)
                    tv.backgroundTintList =
                        ctx.getColorStateListCompat(R.color.secondary10)
                    tv.gravity = Gravity.CENTER
                    tv.setTextColor(ctx.getColorCompat(R.color.secondary80))
                    tv.setPadding(labelHorizontalPadding, 0, labelHorizontalPadding, 0)
                    binding.flLabels.addView(tv)
                }
            }
        }

        init {
            // The balance row always reports the fixed key SECTION_MY_BALANCE, whichever of its
            // three layouts was bound.
            binding.llBackground.setOnClick {
                item?.let { listener.onAction(OnProfileSectionClick("SECTION_MY_BALANCE")) }
            }
        }
    }

    inner class RequestHelpViewHolder(itemView: View) :
        InnerItemViewHolder<ProfileSectionItem.RequestHelp>(itemView) {
        private val binding = ItemProfileSectionsRequestHelpBinding.bind(itemView)

        override fun onBind(item: ProfileSectionItem.RequestHelp) {
            // The subtitle appears only once help has already been requested; the row stays
            // clickable either way.
            binding.tvSubtitle.isVisible = item.helpRequested
        }

        init {
            // Reports the fixed key SECTION_MANAGERS_CALL, which is not the RequestHelp item's own
            // data.
            binding.llBackground.setOnClick {
                item?.let { listener.onAction(OnProfileSectionClick("SECTION_MANAGERS_CALL")) }
            }
        }
    }

    companion object {
        /**
         * Threshold for the Simple row badge: values up to this are shown as "+N", anything above
         * as "99+".
         */
        private const val MAX_COUNT = 99
    }
}
