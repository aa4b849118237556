/*
 * Extends the shared field adapter: extra layout ids are mapped to holders, and every other id
 * falls back to the parent, so the layout id doubles as the view type. Holders keep no form state.
 * Each one reads the current item at click time and turns input into PostAdAction or FieldAction
 * objects for listener, while onBind copies item data into views. Nested lists (photos, sub-forms)
 * use their own adapters fed from the bound item, and repeated rows are rebuilt from scratch on
 * every bind.
 */
package ng.jiji.app.ui.post_ad

import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemFieldBulkPriceBinding
import ng.jiji.app.pages.base.adapter.fields.format
import ng.jiji.app.databinding.ItemFieldDeliveryBinding
import ng.jiji.app.databinding.ItemFieldImagesBinding
import ng.jiji.app.databinding.ItemFieldImagesImageAddBinding
import ng.jiji.app.databinding.ItemFieldImagesImageBinding
import ng.jiji.app.databinding.ItemFieldMultiGroupBinding
import ng.jiji.app.databinding.ItemFieldPriceTypesBinding
import ng.jiji.app.databinding.ItemPostAdButtonBinding
import ng.jiji.app.databinding.ItemPostAdDeliveryOptionBinding
import ng.jiji.app.databinding.ItemPostAdGuidesButtonBinding
import ng.jiji.app.databinding.ItemPostAdPremiumServiceBinding
import ng.jiji.app.databinding.ItemPostAdPremiumServicesBinding
import ng.jiji.app.databinding.ItemPostAdSubExpandableListBinding
import ng.jiji.app.ui.base.adapter.FieldsItemsListAdapter
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.SplitterItem
import ng.jiji.app.ui.util.ext.getString
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.loadImage
import ng.jiji.imageloader.ImageLoadConfig

/**
 * The post ad form: the field rows of [FieldsItemsListAdapter] plus the post ad rows (AdFormItem),
 * splitters, the price block, packages and the post button. Every click goes to [listener].
 */
class PostAdItemsListAdapter(
    val listener: OnActionListener
) : FieldsItemsListAdapter(listener) {

    /**
     * viewType is the layout resource id, so each branch inflates that same layout; simple rows
     * with no logic of their own use the generic InnerItemViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> = when (viewType) {
        R.layout.item_splitter -> InnerItemViewHolder<SplitterItem>(inflateAsChild(parent, viewType))
        R.layout.item_post_ad_autofill_hint -> InnerItemViewHolder<AdFormItem.AutoFillHint>(inflateAsChild(parent, viewType))
        R.layout.item_price_negotiatible -> InnerItemViewHolder<AdFormItem.PriceType>(inflateAsChild(parent, viewType))
        R.layout.item_post_ad_button -> PostButtonViewHolder(inflateAsChild(parent, viewType))
        R.layout.item_post_ad_guides_button -> GuidesViewHolder(inflateAsChild(parent, viewType))
        R.layout.item_post_ad_correct_category_id -> CorrectCategoryViewHolder(inflateAsChild(parent, viewType))
        R.layout.item_post_ad_sub_expandable_list -> SubExpandableListViewHolder(inflateAsChild(parent, viewType))
        R.layout.item_post_ad_premium_services -> PremiumServicesViewHolder(inflateAsChild(parent, viewType))
        R.layout.item_field_price_types -> PriceViewHolder(inflateAsChild(parent, viewType))
        R.layout.item_field_bulk_price -> BulkPriceViewHolder(inflateAsChild(parent, viewType))
        R.layout.item_field_multi_group -> MultiGroupViewHolder(inflateAsChild(parent, viewType))
        R.layout.item_field_delivery -> DeliveryViewHolder(inflateAsChild(parent, viewType))
        R.layout.item_field_images -> ImagesViewHolder(inflateAsChild(parent, viewType))
        else -> super.onCreateViewHolder(parent, viewType)
    }

    /**
     * Binds the photos block: the title, footnotes joined one per line, the error, the screenshot
     * warning and a horizontal thumbnail strip that collapses past a limit.
     */
    inner class ImagesViewHolder(view: View) : InnerItemViewHolder<AdFormItem.Images>(view) {
        private val binding = ItemFieldImagesBinding.bind(view)
        private val adapter = ImagesAdapter()

        init {
            binding.rvPhotos.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            binding.rvPhotos.adapter = adapter
            // Sends the inverse of the bound flag; the strip only changes once the owner rebinds
            // with a new item.
            binding.cvExpand.setOnClick {
                item?.let { listener.onAction(PostAdAction.OnShowAllImagesClick(!it.showAllImages)) }
            }
        }

        override fun onBind(item: AdFormItem.Images) {
            binding.tvTitle.text = getString(item.label)
            binding.tvFootnote.text = item.footnotes?.joinToString("\n")
            binding.tvFootnote.isVisible = !item.footnotes.isNullOrEmpty()
            binding.tvError.text = item.error?.format(itemView.context)
            binding.tvError.isVisible = item.error != null
            // The warning shows if any photo, hidden or not, is flagged as a screenshot.
            binding.llScreenshotWarning.isVisible =
                item.imageItems.any { it is AdFormItem.Images.Image && it.isScreenshot }
            val images = item.imageItems.filterIsInstance<AdFormItem.Images.Image>()
            // The toggle appears only past eight photos. Ten photos collapsed show eight
            // thumbnails and an add tile; expanded, they show the full imageItems list.
            binding.cvExpand.isVisible = images.size > MAX_COLLAPSED_IMAGES
            binding.ivExpand.rotation = if (item.showAllImages) 180f else 0f
            adapter.submitList(
                if (item.showAllImages || images.size <= MAX_COLLAPSED_IMAGES) item.imageItems
                else images.take(MAX_COLLAPSED_IMAGES) + AdFormItem.Images.ImageAdd
            )
        }
    }

    /** Thumbnails of the photos: a tap opens them, the cross deletes one, the last tile adds more. */
    inner class ImagesAdapter : ItemsListAdapter() {
        /**
         * Two row kinds are keyed by layout id; anything else goes to the base adapter.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> = when (viewType) {
            R.layout.item_field_images_image -> ImageViewHolder(inflateAsChild(parent, viewType))
            R.layout.item_field_images_image_add -> ImageAddViewHolder(inflateAsChild(parent, viewType))
            else -> super.onCreateViewHolder(parent, viewType)
        }

        inner class ImageViewHolder(view: View) : InnerItemViewHolder<AdFormItem.Images.Image>(view) {
            private val binding = ItemFieldImagesImageBinding.bind(view)

            init {
                // Clicks read the bound item at click time, so a recycled holder reports its
                // current photo url.
                binding.cvPhoto.setOnClick { item?.let { listener.onAction(PostAdAction.OnPhotoClick(it.url)) } }
                binding.flRemove.setOnClick { item?.let { listener.onAction(PostAdAction.OnDeletePhotoClick(it.url)) } }
            }

            override fun onBind(item: AdFormItem.Images.Image) {
                binding.ivPhoto.loadImage(item.url, ImageLoadConfig.noPlaceholder())
                // The progress and reload overlays each follow their own flag, so both can show at
                // once.
                binding.flLoading.isVisible = item.showProgress
                binding.ivReload.isVisible = item.showError
            }
        }

        inner class ImageAddViewHolder(view: View) : InnerItemViewHolder<AdFormItem.Images.ImageAdd>(view) {
            init {
                ItemFieldImagesImageAddBinding.bind(view).vNewImage.setOnClick {
                    listener.onAction(PostAdAction.OnImageAddClick)
                }
            }
        }
    }

    /**
     * The post button, the save-for-later button and the terms link; the label, the enabled state
     * and the visibility come from the item.
     */
    inner class PostButtonViewHolder(view: View) : InnerItemViewHolder<AdFormItem.PostButton>(view) {
        private val binding = ItemPostAdButtonBinding.bind(view)

        init {
            // The flag tells save-for-later (true) apart from posting now (false); the terms click
            // carries no target.
            binding.bPostAd.setOnClick { listener.onAction(PostAdAction.PostAdClicked(false)) }
            binding.bSaveAdAndPostLater.setOnClick { listener.onAction(PostAdAction.PostAdClicked(true)) }
            binding.tvAcceptRules.setOnClick { listener.onAction(PostAdAction.OnTermsAndConditionsClick(null)) }
        }

        override fun onBind(item: AdFormItem.PostButton) {
            binding.bPostAd.text = getString(item.label)
            binding.bPostAd.isEnabled = item.enabled
            binding.bSaveAdAndPostLater.isVisible = item.saveAndPostLaterVisible
            binding.tvAcceptRules.isVisible = item.showRules
        }
    }

    inner class GuidesViewHolder(view: View) : InnerItemViewHolder<AdFormItem.Guides>(view) {
        init {
            ItemPostAdGuidesButtonBinding.bind(view).bGuides.setOnClick {
                listener.onAction(PostAdAction.GuidesButtonClicked)
            }
        }
    }

    inner class CorrectCategoryViewHolder(view: View) : InnerItemViewHolder<AdFormItem.CorrectCategoryId>(view) {
        init {
            // The whole row is clickable and reports the bound suggestion item.
            view.setOnClick { item?.let { listener.onAction(PostAdAction.ChangeToSuggestedCategoryClicked(it)) } }
        }
    }

    inner class SubExpandableListViewHolder(view: View) : InnerItemViewHolder<AdFormItem.SubExpandableListAdFormsItem>(view) {
        private val binding = ItemPostAdSubExpandableListBinding.bind(view)
        /**
         * A nested instance of this adapter renders the sub-form and shares the listener, so its
         * clicks reach the same screen.
         */
        private val adapter = PostAdItemsListAdapter(listener)

        init {
            binding.vList.layoutManager = LinearLayoutManager(view.context)
            binding.vList.adapter = adapter
            binding.flChangeState.setOnClick {
                // Reports the opposite of the bound expanded flag with the item; the view flips
                // only after rebinding.
                item?.let { listener.onAction(PostAdAction.SubListStateChanged(!it.expanded, it)) }
            }
        }

        override fun onBind(item: AdFormItem.SubExpandableListAdFormsItem) {
            binding.tvTitle.text = getString(item.title)
            binding.tvBtnText.text = getString(item.btnText)
            binding.ivExpand.isVisible = !item.expanded
            binding.ivCollapse.isVisible = item.expanded
            binding.vList.isVisible = item.expanded
            // A collapsed sub-list gets an empty list, so no child holders stay bound while it is
            // hidden.
            adapter.submitList(if (item.expanded) item.items else emptyList())
        }
    }

    inner class PremiumServicesViewHolder(view: View) : InnerItemViewHolder<AdFormItem.PremiumServices>(view) {
        private val binding = ItemPostAdPremiumServicesBinding.bind(view)
        /**
         * Four fixed cards. Packages from all groups are flattened in order and only the first
         * four are shown, so two groups of three fill four cards and drop two.
         */
        private val serviceViews = listOf(binding.service1, binding.service2, binding.service3, binding.service4)

        override fun onBind(item: AdFormItem.PremiumServices) {
            binding.tvLabel.text = getString(item.label)
            binding.tvDescription.text = getString(item.smallDescription)
            binding.tvDescription.isVisible = item.smallDescription != null
            binding.tvError.isVisible = false

            val services = item.packageGroups.flatMap { it.packages }
            serviceViews.forEachIndexed { index, serviceBinding ->
                val service = services.getOrNull(index)
                serviceBinding.root.isVisible = service != null
                if (service != null) bindService(serviceBinding, service, item)
            }

            val balance = item.balanceValue
            // The balance row needs both a useBalance flag and a balance value.
            binding.flUseBalance.isVisible = item.useBalance != null && balance != null
            binding.tvBalance.text = balance?.valueTitle ?: balance?.title
            // The listener is removed before setting isChecked so that binding does not fire
            // UseBalanceChecked, then it is reattached for user taps.
            binding.cbUseBalance.setOnCheckedChangeListener(null)
            binding.cbUseBalance.isChecked = item.useBalance == true
            binding.cbUseBalance.setOnCheckedChangeListener { _, isChecked ->
                balance?.let { listener.onAction(PostAdAction.UseBalanceChecked(isChecked, it)) }
            }
        }

        private fun bindService(
            binding: ItemPostAdPremiumServiceBinding,
            service: AdFormItem.PremiumService,
            item: AdFormItem.PremiumServices
        ) {
            // The short title is preferred when present.
            binding.tvTitle.text = service.titleShort ?: service.title
            binding.tvSubtitle.text = service.durationText
            binding.tvPrice.text = service.priceText
            binding.tvCurrency.text = item.currencySymbol
            // Free packages hide the price and currency and show the free label instead.
            binding.tvFree.isVisible = service.free
            binding.tvPrice.isVisible = !service.free
            binding.tvCurrency.isVisible = !service.free
            binding.tvMostPopular.isVisible = service.recommended
            binding.tvMostPopular.text = service.recommendationText
            binding.tvAdvantage.text = service.advantageText
            binding.tvAdvantage.isVisible = !service.advantageText.isNullOrEmpty()
            // A card is checked when its id equals selectedPackageId.
            binding.vCardView.isChecked = service.id == item.selectedPackageId
            binding.vCardView.setOnClick { listener.onAction(PostAdAction.PremiumServiceSelected(service)) }
        }
    }

    /** The price with its price type and period folded in; a period alone uses the same row. */
    inner class PriceViewHolder(view: View) : ItemViewHolder<ng.jiji.app.ui.base.adapter.Item>(view, ::getItem) {
        /**
         * Typed on the base Item because the same holder binds Price rows and bare PricePeriod
         * rows, so every handler casts item itself.
         */
        private val binding = ItemFieldPriceTypesBinding.bind(view)
        /**
         * Only digits are kept before parsing, so "12,500" gives 12500; empty or overflowing text
         * gives 0.
         */
        private val watcher: TextWatcher = binding.etPrice.doAfterTextChanged { text ->
            (item as? AdFormItem.Price)?.let {
                val price = text?.toString()?.filter { c -> c.isDigit() }?.toLongOrNull() ?: 0L
                listener.onAction(PostAdAction.PriceChanged(it, price))
            }
        }

        init {
            binding.etPrice.setOnFocusChangeListener { _, hasFocus ->
                val price = item as? AdFormItem.Price
                // Losing focus re-sends the bound price, 0 when null, marked as finishedInput.
                if (!hasFocus && price != null) {
                    listener.onAction(PostAdAction.PriceChanged(price, price.price ?: 0L, finishedInput = true))
                }
            }
            binding.vPeriod.setOnClick {
                // A price row's embedded period wins; a bare period row is used otherwise.
                val period = (item as? AdFormItem.Price)?.pricePeriod ?: item as? AdFormItem.PricePeriod
                period?.let {
                    // Period picking goes through the generic select click, with the period's
                    // name, its current value and its choices.
                    listener.onAction(
                        ng.jiji.app.ui.base.adapter.FieldAction.SelectClicked(it.name, it.period, it.values.orEmpty())
                    )
                }
            }
            binding.ivRecommendationInfo.setOnClick {
                (item as? AdFormItem.Price)?.priceRecommendation?.let {
                    listener.onAction(PostAdAction.PriceRecommendationClicked(it.type))
                }
            }
        }

        override fun onBind(item: ng.jiji.app.ui.base.adapter.Item) {
            val price = item as? AdFormItem.Price
            val period = price?.pricePeriod ?: item as? AdFormItem.PricePeriod
            val priceType = price?.priceType

            binding.clAmount.isVisible = price != null
            binding.tilPrice.hint = getString(price?.label ?: period?.label)
            if (price != null) {
                // The watcher is detached while the text is synced so that binding does not echo
                // back as PriceChanged. setText is skipped when the text already matches, so the
                // cursor is not reset during typing.
                binding.etPrice.removeTextChangedListener(watcher)
                val text = price.price?.toString().orEmpty()
                if (binding.etPrice.text?.toString() != text) binding.etPrice.setText(text)
                binding.etPrice.addTextChangedListener(watcher)
                binding.etPrice.isEnabled = price.enabled
            }
            binding.tvError.text = (price?.error ?: period?.error)?.format(itemView.context)
            // The error line shows whenever the formatted error, from the price or else the
            // period, is non-empty.
            binding.tvError.isVisible = binding.tvError.text.isNotEmpty()

            binding.vPeriod.isVisible = period != null
            binding.vPeriod.label = getString(period?.label)
            binding.vPeriod.value = getString(period?.period?.title)

            val recommendation = price?.priceRecommendation
            binding.clPriceRecommendation.isVisible = recommendation != null
            binding.tvPriceRecommendation.text = getString(recommendation?.text)

            // The type radios show only when there are type values to choose from.
            binding.rgPriceTypes.isVisible = priceType != null && !priceType.values.isNullOrEmpty()
            // Detached before the checks are set, so binding does not emit PriceTypeChanged.
            binding.rgPriceTypes.setOnCheckedChangeListener(null)
            // No chosen type counts as specify price; otherwise the chosen type's visibility rule
            // decides which radio is checked.
            binding.rbSpecifyPrice.isChecked = priceType?.priceType == null ||
                    AdFormItem.PriceType.priceVisible(priceType.priceType)
            binding.rbOther.isChecked = !binding.rbSpecifyPrice.isChecked
            binding.rgPriceTypes.setOnCheckedChangeListener { group, checkedId ->
                val type = priceType ?: return@setOnCheckedChangeListener
                val values = type.values.orEmpty()
                // Each radio maps to the first value on its side of priceVisible: checking Other
                // picks the first value whose id hides the price. Nothing is sent if no such value
                // exists.
                val selected = if (checkedId == binding.rbSpecifyPrice.id) {
                    values.firstOrNull { AdFormItem.PriceType.priceVisible(it.id) }
                } else {
                    values.firstOrNull { !AdFormItem.PriceType.priceVisible(it.id) }
                }
                selected?.let { listener.onAction(PostAdAction.PriceTypeChanged(type, it.id)) }
                group.findViewById<RadioButton>(checkedId)
            }
        }
    }

    /**
     * Shows up to three quantity and price tiers, or a select placeholder when none has a price.
     */
    inner class BulkPriceViewHolder(view: View) : InnerItemViewHolder<AdFormItem.BulkPrice>(view) {
        private val binding = ItemFieldBulkPriceBinding.bind(view)

        init {
            // The placeholder and the filled table both send the same OnBulkPriceClick.
            val click = View.OnClickListener { item?.let { listener.onAction(PostAdAction.OnBulkPriceClick(it)) } }
            binding.vSelect.setOnClickListener(click)
            binding.vBulkPrices.setOnClickListener(click)
        }

        override fun onBind(item: AdFormItem.BulkPrice) {
            binding.vSelect.label = getString(item.label)
            binding.vSelect.isEnabled = item.enabled
            val rows = listOf(
                Triple(binding.llValue1, item.quantityTitle1, item.price1),
                Triple(binding.llValue2, item.quantity2, item.price2),
                Triple(binding.llValue3, item.quantity3, item.price3),
            )
            val sizes = listOf(binding.tvSize1, binding.tvSize2, binding.tvSize3)
            val prices = listOf(binding.tvPrice1, binding.tvPrice2, binding.tvPrice3)
            // Each of the three rows shows only when it has a price, which is prefixed with the
            // currency symbol and a space.
            rows.forEachIndexed { index, (row, quantity, price) ->
                row.isVisible = price != null
                sizes[index].text = quantity
                prices[index].text = price?.let { "${item.currencySymbol} $it" }
            }
            // The placeholder and the price table swap: one or more prices hide the placeholder.
            val hasPrices = rows.any { it.third != null }
            binding.vBulkPrices.isVisible = hasPrices
            binding.vSelect.isVisible = !hasPrices
            binding.tvPriceError.text = item.error?.format(itemView.context)
            binding.tvPriceError.isVisible = item.error != null
        }
    }

    /**
     * Lists the groups of values already entered for a multi-value field, with an add button.
     */
    inner class MultiGroupViewHolder(view: View) : InnerItemViewHolder<AdFormItem.MultiGroup>(view) {
        private val binding = ItemFieldMultiGroupBinding.bind(view)

        init {
            binding.vAdd.setOnClickListener { item?.let { listener.onAction(PostAdAction.AddGroupClicked(it)) } }
        }

        override fun onBind(item: AdFormItem.MultiGroup) {
            binding.tvLabel.text = getString(item.label)
            binding.tvError.text = item.error?.format(itemView.context)
            binding.tvError.isVisible = item.error != null
            binding.vAdd.isEnabled = item.enabled
            // Rows are rebuilt on every bind, so old views never linger after the values change.
            binding.llGroups.removeAllViews()
            item.values.orEmpty().forEachIndexed { index, values ->
                val row = LayoutInflater.from(itemView.context)
                    .inflate(R.layout.item_post_ad_delivery_option, binding.llGroups, false)
                val rowBinding = ItemPostAdDeliveryOptionBinding.bind(row)
                // Each group row lists its readable values joined by commas; the fee views of the
                // reused delivery row layout are hidden.
                rowBinding.tvRegionName.text = values.values.values.joinToString(", ") { it.userReadableValue() }
                rowBinding.tvFee.isVisible = false
                rowBinding.ivFee.isVisible = false
                // The click carries the group index so that entry can be edited.
                row.setOnClick { listener.onAction(PostAdAction.EditGroupClicked(item, index)) }
                binding.llGroups.addView(row)
            }
        }
    }

    /**
     * Shows the chosen delivery options, or an add prompt when there are none; the add and edit
     * views send the same action.
     */
    inner class DeliveryViewHolder(view: View) : InnerItemViewHolder<AdFormItem.DeliveryOptions>(view) {
        private val binding = ItemFieldDeliveryBinding.bind(view)

        init {
            val click = View.OnClickListener {
                item?.let { listener.onAction(PostAdAction.SelectDeliveryOptionsClicked(it)) }
            }
            binding.vAdd.setOnClickListener(click)
            binding.ivEdit.setOnClickListener(click)
        }

        override fun onBind(item: AdFormItem.DeliveryOptions) {
            binding.tvLabel.text = getString(item.label)
            binding.vAdd.label = getString(item.placeholder ?: item.label)
            binding.vAdd.isEnabled = item.enabled
            binding.vAdd.showError(item.error?.format(itemView.context))
            // With no options only the add prompt shows; once options exist, the edit icon
            // replaces it.
            binding.vAdd.isVisible = item.options.isEmpty()
            binding.ivEdit.isVisible = item.options.isNotEmpty()
            binding.llGroups.removeAllViews()
            item.options.forEach { option ->
                val row = LayoutInflater.from(itemView.context)
                    .inflate(R.layout.item_post_ad_delivery_option, binding.llGroups, false)
                val rowBinding = ItemPostAdDeliveryOptionBinding.bind(row)
                // Empty parts are dropped before joining, so an empty region name leaves the name
                // and estimation joined by one comma.
                rowBinding.tvRegionName.text = listOf(option.name, option.regionName, option.estimationDays)
                    .filter { it.isNotEmpty() }
                    .joinToString(", ")
                rowBinding.tvFee.text = option.fee
                // Each row reports its own option together with the parent item.
                row.setOnClick { listener.onAction(PostAdAction.DeliveryOptionClicked(item, option)) }
                binding.llGroups.addView(row)
            }
        }
    }

    companion object {
        /**
         * The photo count beyond which the strip needs the expand toggle.
         */
        private const val MAX_COLLAPSED_IMAGES = 8
    }
}
