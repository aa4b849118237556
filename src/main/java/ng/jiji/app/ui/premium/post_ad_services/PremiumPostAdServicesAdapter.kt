/*
 * Renders the premium-services step of posting an ad as three row kinds: a title, a package card
 * with one chip per option, and a buy row with a balance switch and two buttons. The view type is
 * the row's layout id, so onCreateViewHolder maps each id to its holder and passes other ids to
 * the base adapter. Selection state is only read from each bound item, never stored here. Every
 * tap or toggle is forwarded as an Action to the one OnActionListener.
 */
package ng.jiji.app.ui.premium.post_ad_services

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.material.chip.Chip
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemPremiumServicesPostAdBuyBinding
import ng.jiji.app.databinding.ItemPremiumServicesPostAdPackageBinding
import ng.jiji.app.databinding.ItemPremiumServicesPostAdTitleBinding
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.ctx
import ng.jiji.app.ui.base.adapter.getString
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.premium.services.PremiumServicesAdapter
import ng.jiji.app.ui.util.ext.getColorStateListCompat
import ng.jiji.app.ui.util.ext.setEnable
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.views.extensions_view.initRobotoTypeface
import ng.jiji.utils.ext.formatPrice

class PremiumPostAdServicesAdapter(
    context: Context,
    val listener: OnActionListener,
) : ItemsListAdapter() {

    /**
     * Resolved once from the constructor context; the package card uses them to mark the selected
     * card with a green stroke and tint and unselected ones with grey and white.
     */
    private val green50 = ContextCompat.getColor(context, R.color.primary50)
    private val green5 = ContextCompat.getColor(context, R.color.primary5)
    private val grey30 = ContextCompat.getColor(context, R.color.neutral30)
    private val white = ContextCompat.getColor(context, R.color.white_or_black)

    /**
     * Sent by the "later" button; all other actions reuse types from PremiumServicesAdapter.
     */
    data object OnLaterClick : Action

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        val v = parent.inflateAsChild(viewType)
        return when {
            viewType == R.layout.item_premium_services_post_ad_title -> TitleViewHolder(v)
            viewType == R.layout.item_premium_services_post_ad_package -> PackageViewHolder(v)
            viewType == R.layout.item_premium_services_post_ad_buy -> BuyViewHolder(v)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    inner class TitleViewHolder(v: View) : InnerItemViewHolder<PremiumPostAdServicesItem.Title>(v) {
        private val binding = ItemPremiumServicesPostAdTitleBinding.bind(v)

        override fun onBind(item: PremiumPostAdServicesItem.Title) {
            binding.tvTitle.text = item.title
            binding.tvSubtitle.text = item.subtitle
        }
    }

    inner class PackageViewHolder(v: View) : InnerItemViewHolder<PremiumPostAdServicesItem.Package>(v) {
        private val binding = ItemPremiumServicesPostAdPackageBinding.bind(v)

        init {
            // The handler reads the holder's current item, so nothing is sent before the first
            // bind. Tapping an already selected card sends nothing; otherwise it reports the
            // package chosen inside this card.
            binding.clBackground.setOnClick {
                item?.let { item ->
                    if (!item.selected) {
                        listener.onAction(PremiumServicesAdapter.OnPackageClick(item.selectedPackageId))
                    }
                }
            }
        }

        override fun onBind(item: PremiumPostAdServicesItem.Package) {
            binding.cvRoot.strokeColor = if (item.selected) green50 else grey30
            binding.clBackground.setBackgroundColor(if (item.selected) green5 else white)
            // The precondition is that selectedPackageId matches one of the packages, or first
            // throws NoSuchElementException.
            item.packages.first { it.id == item.selectedPackageId }.let { pack ->
                binding.tvTitle.text = pack.packageSaleTitle
                binding.tvRecommendationText.text = pack.recommendationText
                binding.tvRecommendationText.isVisible = !pack.recommendationText.isNullOrEmpty()
                binding.tvSaleText.text = pack.packageSaleText
                binding.tvSaleText.isVisible = !pack.packageSaleText.isNullOrEmpty()

                // Chips are rebuilt on every bind so a recycled card never keeps chips from an
                // earlier item.
                binding.cgPackages.removeAllViews()
                val inflater = LayoutInflater.from(ctx)
                for (p in item.packages) {
                    val chip = inflater.inflate(R.layout.item_packages_chip, binding.cgPackages, false) as Chip
                    chip.text = p.amountText
                    // The package id's hash code becomes the view id of the chip.
                    chip.id = p.id.hashCode()
                    chip.isChecked = p.id == item.selectedPackageId
                    // With three packages, the second chosen and the card selected, the second
                    // chip gets primary10 and the others get primary5 to match the card's green5
                    // fill. In an unselected card the others get white_or_black.
                    chip.chipBackgroundColor = if (chip.isChecked) {
                        ctx.getColorStateListCompat(R.color.primary10)
                    } else if (item.selected) {
                        ctx.getColorStateListCompat(R.color.primary5)
                    } else {
                        ctx.getColorStateListCompat(R.color.white_or_black)
                    }
                    // Unlike the card tap, a chip tap is always reported, even for the already
                    // checked chip.
                    chip.setOnClick {
                        listener.onAction(PremiumServicesAdapter.OnPackageClick(p.id))
                    }
                    chip.initRobotoTypeface()
                    binding.cgPackages.addView(chip)
                }

                // Shows the price of the chosen package, not a total over all chips.
                binding.tvPrice.text = pack.price.formatPrice()
            }
        }
    }

    inner class BuyViewHolder(v: View) : InnerItemViewHolder<PremiumPostAdServicesItem.Buy>(v) {
        private val binding = ItemPremiumServicesPostAdBuyBinding.bind(v)

        init {
            binding.bBuy.setOnClick {
                listener.onAction(PremiumServicesAdapter.OnBuyClick)
            }
            binding.bLater.setOnClick {
                listener.onAction(OnLaterClick)
            }
        }

        override fun onBind(item: PremiumPostAdServicesItem.Buy) {
            // The switch is hidden when there is no cashback text, and the empty fallback only
            // keeps the format call valid.
            binding.sUseBalance.isVisible = item.cashbackText != null
            binding.sUseBalance.text = getString(R.string.use_balance, item.cashbackText ?: "")
            // The listener is removed before restoring isChecked, so rebinding does not send a
            // false OnUseBalanceChecked. It is attached again only afterwards.
            binding.sUseBalance.setOnCheckedChangeListener(null)
            binding.sUseBalance.isChecked = item.useBonusBalance
            binding.sUseBalance.setOnCheckedChangeListener { _, isChecked ->
                listener.onAction(PremiumServicesAdapter.OnUseBalanceChecked(isChecked))
            }
            binding.bBuy.setEnable(item.enableBuy)
        }
    }
}
