/*
 * Shows the premium services picker as a RecyclerView list with four row kinds: a title, package
 * cards, a buy panel and an invoice row. The view type of each row is a layout resource id, and it
 * picks the view holder. Each holder copies its item's fields into a view binding and turns taps
 * into Action objects sent to the one listener given to the constructor. No holder changes item
 * data itself, so any change in selection, balance use or price shows only after the action
 * handler supplies new items. Card colours are resolved once from the constructor context and
 * shared by every package card.
 */
package ng.jiji.app.ui.premium.services

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.material.chip.Chip
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemPremiumServicesBuyBinding
import ng.jiji.app.databinding.ItemPremiumServicesInvoiceBinding
import ng.jiji.app.databinding.ItemPremiumServicesPackageBinding
import ng.jiji.app.databinding.ItemPremiumServicesTitleBinding
import ng.jiji.app.model.PickerOrigin
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.ctx
import ng.jiji.app.ui.base.adapter.getString
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.asString
import ng.jiji.app.ui.util.ext.getColorStateListCompat
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.views.extensions_view.initRobotoTypeface
import ng.jiji.utils.ext.dpToPx
import ng.jiji.utils.ext.formatPrice
import ng.jiji.utils.texts.TextUtils

class PremiumServicesAdapter(
    context: Context,
    val listener: OnActionListener,
) : ItemsListAdapter() {
    /**
     * These colours are resolved once at construction. A selected package card gets a green50
     * stroke on a green5 background, and an unselected card gets grey30 on the colour named
     * white_or_black.
     */
    private val green50 = ContextCompat.getColor(context, R.color.primary50)
    private val green5 = ContextCompat.getColor(context, R.color.primary5)
    private val grey30 = ContextCompat.getColor(context, R.color.neutral30)
    private val white = ContextCompat.getColor(context, R.color.white_or_black)

    /**
     * The row is inflated from viewType before the match. For any other id that view is dropped,
     * and the call goes to the base adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        val itemView: View = parent.inflateAsChild(viewType)
        return when (viewType) {
            R.layout.item_premium_services_title -> TitleViewHolder(itemView)
            R.layout.item_premium_services_package -> PackageViewHolder(itemView)
            R.layout.item_premium_services_buy -> BuyViewHolder(itemView)
            R.layout.item_premium_services_invoice -> InvoiceViewHolder(itemView)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    inner class TitleViewHolder(itemView: View) : InnerItemViewHolder<PremiumServicesItem.Title>(itemView) {
        private val binding = ItemPremiumServicesTitleBinding.bind(itemView)

        /**
         * Click listeners are set once per holder in init rather than in onBind, so rebinding
         * never adds a second listener. The promo example tap carries no data.
         */
        init {
            with(binding) {
                cvPromoExample.setOnClick {
                    listener.onAction(OnPromoExampleClick)
                }
            }
        }

        /**
         * Text comes from item.origin. For PAID_RENEW, POSTAD and PUBLISH_DRAFT, a non-null
         * item.title or item.subtitle replaces the string resource, while TOPAD always uses its
         * resources. cvPromoExample is only made visible in TOPAD, and tvTitle is only hidden in
         * RENEWAD. Other branches do not touch those two views.
         */
        override fun onBind(item: PremiumServicesItem.Title) {
            when (item.origin) {
                PickerOrigin.TOPAD -> {
                    with(binding) {
                        tvTitle.text = getString(R.string.top_recommendation_title)
                        // The literal marker "TOP" in the subtitle string is passed along with
                        // ic_top_badge_promo, so that text is swapped for the badge image.
                        tvSubtitle.text = TextUtils.replaceStringWithImage(
                            ctx,
                            getString(R.string.top_recommendation_subtitle),
                            "TOP",
                            R.drawable.ic_top_badge_promo
                        )
                        cvPromoExample.isVisible = true
                    }
                }
                PickerOrigin.PAID_RENEW -> {
                    with(binding) {
                        tvTitle.text =
                            item.title ?: getString(R.string.top_promo_after_renew_ad_title)
                        tvSubtitle.text =
                            item.subtitle ?: getString(R.string.top_promo_after_renew_ad_subtitle)
                    }
                }
                PickerOrigin.POSTAD -> {
                    with(binding) {
                        tvTitle.text =
                            item.title ?: getString(R.string.top_promo_after_post_ad_title)
                        tvSubtitle.text =
                            item.subtitle ?: getString(R.string.top_promo_after_post_ad_subtitle)
                    }
                }
                PickerOrigin.PUBLISH_DRAFT -> {
                    with(binding) {
                        tvTitle.text =
                            item.title ?: getString(R.string.top_promo_after_publish_ad_title)
                        tvSubtitle.text =
                            item.subtitle ?: getString(R.string.top_promo_after_publish_ad_subtitle)
                    }
                }

                // RENEWAD hides the title and shows only a fixed hint. Any origin not listed
                // leaves the texts as they were.
                PickerOrigin.RENEWAD -> {
                    with(binding) {
                        tvTitle.isVisible = false
                        tvSubtitle.setText(R.string.top_promo_after_renew_hint)
                    }
                }

                else -> {}
            }
        }
    }

    inner class PackageViewHolder(itemView: View) : InnerItemViewHolder<PremiumServicesItem.Package>(itemView) {
        private val binding = ItemPremiumServicesPackageBinding.bind(itemView)

        init {
            with(binding) {
                // This reads the holder's currently bound item when the tap happens, so the single
                // listener reports the current row. A tap on an already selected card does
                // nothing. Otherwise it sends the card's selectedPackageId, which selects the card
                // with the option it currently shows.
                clBackground.setOnClick {
                    item?.also { item ->
                        if (!item.selected) {
                            listener.onAction(OnPackageClick(item.selectedPackageId))
                        }
                    }
                }
            }
        }

        override fun onBind(item: PremiumServicesItem.Package) {
            // Example: a selected card gets a green50 stroke on a green5 background. An unselected
            // card gets a grey30 stroke on the white_or_black colour.
            binding.cvRoot.setStrokeColor(if (item.selected) green50 else grey30)
            binding.clBackground.setBackgroundColor(if (item.selected) green5 else white)
            with(item) {
                // selectedPackageId must match the id of one entry in packages. first throws
                // NoSuchElementException when none matches.
                val selectedPackage = item.packages.first { it.id == item.selectedPackageId }
                binding.tvTitle.text = selectedPackage.packageSaleTitle
                binding.tvRecommendationText.text = selectedPackage.recommendationText
                binding.tvRecommendationText.isVisible =
                    !selectedPackage.recommendationText.isNullOrEmpty()
                // The per-unit price line depends on mainType. For "top" it shows when
                // priceForItemText is non-empty. For "boost" or "listing" it also needs
                // amountText, so a boost package with null amountText stays hidden even if it has
                // a price per item. Any other type hides the line.
                if (selectedPackage.mainType == "top") {
                    binding.tvPriceForItem.isVisible = !selectedPackage.priceForItemText.isNullOrEmpty()
                    binding.tvPriceForItem.text = getString(
                        R.string.price_for_1_top_tmpl,
                        selectedPackage.priceForItemText ?: ""
                    )
                } else if (selectedPackage.mainType == "boost" || selectedPackage.mainType == "listing") {
                    binding.tvPriceForItem.isVisible =
                        !selectedPackage.amountText.isNullOrEmpty() && !selectedPackage.priceForItemText.isNullOrEmpty()
                    binding.tvPriceForItem.text = getString(
                        R.string.price_for_1_month_tmpl,
                        selectedPackage.priceForItemText ?: ""
                    )
                } else {
                    binding.tvPriceForItem.isVisible = false
                }
                // Chips are rebuilt from scratch on every bind. Removing the old ones first keeps
                // a recycled card from collecting duplicate chips.
                binding.cgPackages.removeAllViews()
                packages.forEach { subPackage ->
                    val chip: Chip = LayoutInflater.from(ctx).inflate(
                        R.layout.item_packages_chip,
                        binding.cgPackages, false
                    ) as Chip
                    with(chip) {
                        text = subPackage.amountText
                        // The chip's view id comes from the hash of the string package id, since
                        // views need integer ids.
                        id = subPackage.id.hashCode()
                        isChecked = subPackage.id == selectedPackageId
                        // The checked chip gets primary10. Unchecked chips in a selected card get
                        // primary5, which matches that card's green5 background. Unchecked chips
                        // in an unselected card get white_or_black.
                        chipBackgroundColor = if (isChecked) {
                            ContextCompat.getColorStateList(ctx, R.color.primary10)
                        } else if (selected) {
                            ContextCompat.getColorStateList(ctx, R.color.primary5)
                        } else {
                            ContextCompat.getColorStateList(ctx, R.color.white_or_black)
                        }
                    }
                    // Unlike the card tap, a chip tap always sends its own package id, even when
                    // that chip is already checked.
                    chip.setOnClick {
                        listener.onAction(OnPackageClick(subPackage.id))
                    }
                    chip.initRobotoTypeface()
                    binding.cgPackages.addView(chip)
                }
                // Here the price is formatted without a currency argument, while the buy panel
                // passes currency_symbol.
                binding.tvPrice.text = selectedPackage.price.formatPrice()
            }
        }
    }

    inner class BuyViewHolder(itemView: View) : InnerItemViewHolder<PremiumServicesItem.Buy>(itemView) {
        private val binding = ItemPremiumServicesBuyBinding.bind(itemView)

        init {
            with(binding) {
                // The buy button sends OnBuyClick with no data, so the handler must already know
                // the selected package and balance choice.
                bBuy.setOnClick {
                    listener.onAction(OnBuyClick)
                }
            }
        }

        override fun onBind(item: PremiumServicesItem.Buy) {
            with(binding) {
                tvBuyText.text = item.buyText.asString(ctx)
                // The balance switch appears only when the selected package has a non-empty
                // remainings cashback text. That text is also filled into the switch label.
                sUseBalance.isVisible = !item.selectedPackage.remainings?.cashbackText.isNullOrEmpty()
                sUseBalance.text = getString(
                    R.string.use_balance,
                    item.selectedPackage.remainings?.cashbackText ?: ""
                )
                with(sUseBalance) {
                    // The listener is detached before isChecked is set, so that setting the stored
                    // state does not send OnUseBalanceChecked. It is attached again afterwards.
                    // Without this, each rebind would send an action that just repeats
                    // item.useBonusBalance.
                    setOnCheckedChangeListener(null)
                    isChecked = item.useBonusBalance
                    setOnCheckedChangeListener { _, isChecked ->
                        listener.onAction(OnUseBalanceChecked(isChecked))
                    }
                }
                tvBuyPrice.text =
                    item.price.formatPrice(getString(R.string.currency_symbol))
                tvBuyPrice.isVisible = true
                tvBuyOldPrice.text = item.selectedPackage.priceOldText
                // The old price's visibility follows the showPriceOld flag alone, not whether
                // priceOldText is empty.
                tvBuyOldPrice.isVisible = item.showPriceOld
                if (item.showDiscountPercent) {
                    tvBuyPriceDiscount.isVisible = true
                    // The discount badge background is built on each bind. Only its bottom corners
                    // are rounded, by 4dp converted to pixels, and it is filled with error50.
                    val shape = ShapeAppearanceModel().toBuilder()
                        .setBottomLeftCorner(CornerFamily.ROUNDED, dpToPx(4f))
                        .setBottomRightCorner(CornerFamily.ROUNDED, dpToPx(4f))
                        .build()
                    val drawable = MaterialShapeDrawable(shape)
                        .apply { fillColor = ctx.getColorStateListCompat(R.color.error50) }
                    tvBuyPriceDiscount.background = drawable
                    tvBuyPriceDiscount.text = item.selectedPackage.personalDiscountPercentText
                } else {
                    tvBuyPriceDiscount.isVisible = false
                }
                // A null footnote list gives null text and an empty list gives an empty string.
                // Both hide the view, and otherwise the entries are joined with ", ".
                val footnotes =
                    item.selectedPackage.footnotes?.joinToString(separator = ", ")
                tvFootnotes.text = footnotes
                tvFootnotes.isVisible = !footnotes.isNullOrEmpty()
            }
        }
    }

    inner class InvoiceViewHolder(itemView: View) : InnerItemViewHolder<PremiumServicesItem.Invoice>(itemView) {
        private val binding = ItemPremiumServicesInvoiceBinding.bind(itemView)

        init {
            with(binding) {
                // The invoice row has two separate tap targets, the package title and the download
                // button. Neither sends any data.
                tvInvoicePackage.setOnClick {
                    listener.onAction(OnInvoicePackageClick)
                }
                bInvoiceDownload.setOnClick { listener.onAction(OnInvoiceDownloadClick) }
            }
        }

        override fun onBind(item: PremiumServicesItem.Invoice) {
            with(binding) {
                tvInvoicePackage.text = item.title
            }
        }
    }

    /**
     * Only OnPackageClick carries data (the chosen package id), and so does OnUseBalanceChecked
     * (the switch's new state). The other actions are singletons with no payload.
     */
    data class OnPackageClick(val packageId: String) : Action
    data object OnBuyClick : Action
    data object OnInvoiceDownloadClick : Action
    data object OnPromoExampleClick : Action
    data object OnInvoicePackageClick : Action
    data class OnUseBalanceChecked(val checked: Boolean) : Action
}
