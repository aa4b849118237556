/*
 * Binds one advert into a recycled list card: the photo, the package badge and outline, the price
 * with optional period and discount, the title label and title, a row of label chips, and a
 * bulleted line with the region and attributes. Views are looked up once when the holder is built.
 * onBind then sets their content and visibility for whichever ad is bound, hiding the sections
 * that ad lacks. Most colors switch on whether the ad is top-placed. A tap on the background sends
 * OnAdClick for the bound ad to the listener.
 */
package ng.jiji.app.pages.base.adapter.advert

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.card.MaterialCardView

import java.util.Locale

import ng.jiji.app.R
import ng.jiji.app.api.model.response.getPackageIcon
import ng.jiji.app.databinding.ViewAdvertLabelNewBinding
import ng.jiji.app.databinding.ViewAdvertLabelRatingNewBinding
import ng.jiji.app.databinding.ViewAdvertLabelVerifiedIdBinding
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.getColor
import ng.jiji.app.ui.base.adapter.getColorStateList
import ng.jiji.app.ui.base.adapter.getCtx
import ng.jiji.app.ui.base.adapter.getString
import ng.jiji.app.ui.util.Truss
import ng.jiji.app.ui.util.ext.getColorStateListCompat
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.util.ext.strikeThrough
import ng.jiji.app.ui.util.ext.toDimensionRatio
import ng.jiji.app.utils.isLoadedImage
import ng.jiji.app.utils.loadImage
import ng.jiji.app.views.layouts.FlowLimitedLayout
import ng.jiji.bl_entities.ad.Ad
import ng.jiji.bl_entities.ad.AdItem
import ng.jiji.imageloader.ImageLoadConfig
import ng.jiji.imageloader.RetriableImageView
import ng.jiji.utils.ext.capitalizeString
import ng.jiji.utils.ext.dpToPx
import ng.jiji.utils.ext.fromHtml
import ng.jiji.utils.ext.formatPrice

/**
 * Open view holder for AdvertItem rows; getItem is passed to ItemViewHolder, and listener receives
 * the click actions this holder emits.
 */
open class AdvertViewHolder(
    view: View,
    private val listener: OnActionListener,
    getItem: (Int) -> Item?)
    : ItemViewHolder<AdvertItem>(view, getItem) {

    private val vBackground: LinearLayout = view.findViewById(R.id.llAdvertBackground)
    /**
     * Photo and video views are nullable, so layouts that omit them still bind; findViewById
     * returns null when the id is absent, and onBind uses safe calls on them.
     */
    private val cvPhoto: MaterialCardView? = view.findViewById(R.id.cvAdvertPhoto)
    private val ivPhoto: RetriableImageView? = view.findViewById(R.id.ivAdvertPhoto)
    private val cvPackage: MaterialCardView = view.findViewById(R.id.cvAdvertPackage)
    private val ivPackage: AppCompatImageView = view.findViewById(R.id.ivAdvertPackage)
    private val tvPackage: TextView = view.findViewById(R.id.tvAdvertPackage)
    private val cvVideo: MaterialCardView? = view.findViewById(R.id.cvAdvertVideo)
    private val tvPrice: TextView = view.findViewById(R.id.tvAdvertPrice)
    private val tvPricePeriod: TextView = view.findViewById(R.id.tvAdvertPricePeriod)
    private val llDiscount: LinearLayout = view.findViewById(R.id.llAdvertDiscount)
    private val tvDiscount: AppCompatTextView = view.findViewById(R.id.tvAdvertDiscount)
    private val tvDiscountTimeLeft: AppCompatTextView = view.findViewById(R.id.tvAdvertTimeLeft)
    private val tvOldPrice: TextView = view.findViewById(R.id.tvAdvertOldPrice)
    private val tvTitleLabel: TextView = view.findViewById(R.id.tvAdvertTitleLabel)
    private val tvTitle: TextView = view.findViewById(R.id.tvAdvertTitle)
    private val flLabels: FlowLimitedLayout = view.findViewById(R.id.flAdvertLabels)
    private val tvAttributes: AppCompatTextView = view.findViewById(R.id.tvAdvertAttributes)
    private val llLoanMonthlyPayment: View = view.findViewById(R.id.llLoanPrice)
    private val tvLoanMonthlyPayment: TextView = view.findViewById(R.id.tvLoanMonthlyPayment)
    /**
     * Colors are resolved once per holder rather than on every bind.
     */
    private val colorBackgroundContent: Int = getColor(R.color.background_content)

    private val colorGreen50 = getColor(R.color.primary50)
    private val colorGreen80 = getColor(R.color.primary80)
    private val colorGrey50 = getColor(R.color.neutral50)
    private val colorGrey80 = getColor(R.color.neutral80)
    private val colorSecondary5 = getColor(R.color.secondary5)

    init {
        vBackground.setOnClick {
            // The item is read when the tap happens, so the click reports the ad bound at that
            // moment; a holder with no item sends nothing.
            item?.let { listener.onAction(OnAdClick(it.ad)) }
        }
    }

    override fun onBind(item: AdvertItem) {
        val ad = item.ad
        ivPhoto?.let {
            // Skips reloading when the view already shows this URL, so rebinding the same ad does
            // not reload the image.
            if (!it.isLoadedImage(ad.imgUrl)) {
                if (item.style == "gallery") {
                    // Size of the image whose url matches imgUrl; null when there is no images
                    // list or no match, which sends control to the wrap-content branch.
                    val size = ad.images?.find { image -> image.url == ad.imgUrl }?.size

                    val lp = ivPhoto.layoutParams as? ConstraintLayout.LayoutParams
                    if (size != null && lp != null) {
                        // Height 0 together with a dimension ratio makes ConstraintLayout derive
                        // the height from the width; the ratio comes from the image size, with
                        // MIN_RATIO and MAX_RATIO passed as bounds.
                        lp.dimensionRatio = size.toDimensionRatio(MIN_RATIO, MAX_RATIO)
                        lp.height = 0
                        ivPhoto.layoutParams = lp
                        ivPhoto.adjustViewBounds = false
                        // FIT_XY fills the ratio-shaped box exactly, since the box already matches
                        // the image proportions.
                        ivPhoto.loadImage(ad.imgUrl, ImageLoadConfig.noPlaceholder()
                            .scale(ImageView.ScaleType.FIT_XY))
                    } else {
                        // Clears any ratio left from an earlier item on this recycled holder, then
                        // lets adjustViewBounds size the height from the image.
                        if (lp != null) {
                            lp.dimensionRatio = null
                            lp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                            ivPhoto.layoutParams = lp
                        }
                        ivPhoto.adjustViewBounds = true
                        ivPhoto.loadImage(ad.imgUrl, ImageLoadConfig.noPlaceholder()
                            .scale(ImageView.ScaleType.FIT_CENTER))
                    }
                } else {
                    // Non-gallery styles keep the layout's own box and crop the image to fill it.
                    ivPhoto.loadImage(ad.imgUrl, ImageLoadConfig.noPlaceholder()
                        .scale(ImageView.ScaleType.CENTER_CROP))
                }
            }
        }

        vBackground.setBackgroundColor(if (ad.isTop) colorSecondary5 else colorBackgroundContent)

        cvPhoto?.strokeWidth = getImageStrokeWidth(item)
        // A valid border color sent with the ad takes priority; otherwise the outline uses the
        // resource picked by isTop.
        cvPhoto?.strokeColor = getOutlineColor(item) ?: getColor(getOutlineColorRes(item))

        val packageIcon = ad.paidInfo?.packageType?.getPackageIcon()
            ?.takeIf { ad.paidInfo?.icon == true }
        packageIcon?.let { ivPackage.setImageResource(it) }

        with(ad.paidInfo?.packageTitle.orEmpty()) {
            // The inner views are updated only when the card will be visible, because a hidden
            // card needs no content.
            if (isNotEmpty() || packageIcon != null) {
                ivPackage.visibility = if (packageIcon != null) View.VISIBLE else View.GONE
                tvPackage.text = this
                tvPackage.visibility = if (isNotEmpty()) View.VISIBLE else View.GONE
            }
            cvPackage.visibility = if (isNotEmpty() || packageIcon != null) View.VISIBLE else View.GONE
        }

        cvVideo?.let { it.visibility = if(ad.video != null) View.VISIBLE else View.GONE }

        tvPrice.text = ad.priceText
        tvPrice.setTextColor(if (ad.isTop) colorGreen80 else colorGreen50)

        tvPricePeriod.text = ad.priceObj?.period
        tvPricePeriod.visibility = if (ad.priceObj?.period != null) View.VISIBLE else View.GONE
        tvPricePeriod.setTextColor(if (ad.isTop) colorGreen80 else colorGreen50)

        // Only the first title label is shown; it is lowercased with the ROOT locale before
        // capitalizeString is applied.
        val label = ad.titleLabels?.map { it.lowercase(Locale.ROOT) }?.firstOrNull()?.capitalizeString().orEmpty()
        tvTitleLabel.visibility = if (label.isNotEmpty()) View.VISIBLE else View.GONE
        if (label.isNotEmpty()) {
            tvTitleLabel.text = label
            tvTitleLabel.backgroundTintList = getCtx().getColorStateListCompat(
                if (ad.isTop) R.color.secondary10 else R.color.neutral5
            )
        }

        tvTitle.text = ad.title.fromHtml()
        // Ads the user has already seen get the primary90 title color instead of text_primary.
        val titleColor = if (item.seen) R.color.primary90 else R.color.text_primary
        tvTitle.setTextColor(getColor(titleColor))

        llDiscount.visibility = if (ad.discount != null) View.VISIBLE else View.GONE
        ad.discount?.let { discount ->
            val discountColor = if (ad.isTop) R.color.error80 else R.color.error50
            // Percent 15 produces the text "-15%".
            tvDiscount.text = String.format("-%d%%", discount.percent)
            tvDiscount.backgroundTintList = getCtx().getColorStateListCompat(discountColor)
            val timeLeft = discount.timeLeftFormatted
            // The countdown chip hides when timeLeftFormatted is empty.
            tvDiscountTimeLeft.visibility = if (timeLeft.isNotEmpty()) View.VISIBLE else View.GONE
            tvDiscountTimeLeft.text = timeLeft
            tvDiscountTimeLeft.backgroundTintList = getCtx().getColorStateListCompat(
                if (ad.isTop) R.color.error10 else R.color.error5
            )

            tvOldPrice.text = discount.oldPrice.value.formatPrice(
                getString(R.string.currency_symbol)
            )
            tvOldPrice.setTextColor(if (ad.isTop) colorGrey80 else colorGrey50)
            // The old price is drawn with a strike-through so it reads as the replaced price.
            tvOldPrice.strikeThrough()
        }

        // Hidden by default on every bind; the loan branch below shows it again only when a
        // monthly payment exists, so a recycled holder drops a previous ad's loan line.
        llLoanMonthlyPayment.visibility = View.GONE

        // Chips from the previously bound ad are removed before the new ones are added; without
        // this they would accumulate.
        flLabels.removeAllViews()
        ad.labels?.forEach {
            val view = it.createLabelView(ad.isTop, flLabels)
            flLabels.addView(view)
        }

        // The region comes first, either the display names joined with ", " or the plain region.
        // Every later part is prefixed with a space, a bullet and a space. For example, names
        // ["Ikeja", "Lagos"] plus one attribute "Used" give "Ikeja, Lagos", then the bullet
        // separator and "Used".
        val attrs = Truss()
            .append(ad.regionDisplayName?.joinToString(", ") ?: ad.region.orEmpty())
            .also { t ->
                ad.loan?.let { loan ->
                    t.appendSpace().appendBullet().appendSpace().append(getString(R.string.loan))
                    // A monthly payment of 0 or less still adds the loan text, but the payment
                    // line stays hidden.
                    if (loan.monthlyPayment > 0L) {
                        llLoanMonthlyPayment.visibility = View.VISIBLE
                        tvLoanMonthlyPayment.text = itemView.context.getString(
                            R.string.estimated_monthly_payment_text,
                            loan.monthlyPayment.formatPrice(getString(R.string.currency_symbol)),
                        )
                    }
                }

                if (ad.isInspected) {
                    t.appendSpace().appendBullet().appendSpace()
                        .append(getString(R.string.verified_car))
                }
                if (ad.bulkPricesCount > 0) {
                    t.appendSpace().appendBullet().appendSpace()
                        .append(getString(R.string.bulk_price))
                }

                ad.attributes?.forEach {
                    val value = it.value.orEmpty()
                    // Null or empty attribute values are skipped, so no bullet appears without
                    // text after it.
                    if (value.isNotEmpty()) {
                        t.appendSpace().appendBullet().appendSpace().append(value)
                    }
                }
            }
            .build()
        tvAttributes.text = attrs
        tvAttributes.setTextColor(if (ad.isTop) colorGrey80 else colorGrey50)
    }

    /**
     * Inflates one chip for an ad label, picked by type. attachToRoot is false because onBind adds
     * the returned view itself.
     */
    private fun Ad.Label.createLabelView(isTop: Boolean, parent: ViewGroup): View {
        val ctx = parent.context
        val inflater = LayoutInflater.from(ctx)
        val backgroundTint: ColorStateList? = parent.context.getColorStateListCompat(
            if (isTop) R.color.secondary10 else R.color.neutral5)

        return when (type) {
            "rating" -> {
                val binding = ViewAdvertLabelRatingNewBinding.inflate(inflater, parent, false)
                binding.tvRating.text = value
                // Only values that parse as a float are shown, so "4.5" stays visible while null
                // or "new" hides the rating text.
                binding.tvRating.visibility = if (value?.toFloatOrNull() == null) View.GONE else View.VISIBLE
                binding.cvBackground.backgroundTintList = backgroundTint
                binding.root
            }
            "id_verify" -> {
                // Verified-ID chips use the tertiary tint instead of the shared backgroundTint.
                val bgResId = if (isTop) R.color.tertiary10 else R.color.tertiary5
                val binding = ViewAdvertLabelVerifiedIdBinding.inflate(inflater, parent, false)
                binding.tvLabel.backgroundTintList = getColorStateList(bgResId)
                // Falls back to the verified_id string when the label has no value.
                binding.tvLabel.text = this.value ?: getString(R.string.verified_id)
                binding.root
            }
            else -> {
                val binding = ViewAdvertLabelNewBinding.inflate(inflater, parent, false)
                binding.tvLabel.text = this.value
                // Types without a mapped icon get 0, and setCompoundDrawablesWithIntrinsicBounds
                // treats 0 as no drawable, which also clears an icon from inflation.
                val iconRes = when (type) {
                    "popular" -> R.drawable.ic_popular
                    "quick_reply" -> R.drawable.ic_quick_reply
                    "price_cut" -> R.drawable.ic_price_cut
                    else -> 0
                }
                binding.tvLabel.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
                binding.tvLabel.backgroundTintList = backgroundTint
                binding.root
            }
        }
    }

    /**
     * Returns null when the border is null or empty, or when Color.parseColor rejects the string
     * with IllegalArgumentException. The caller then falls back to getOutlineColorRes.
     */
    @ColorInt
    private fun getOutlineColor(item: AdvertItem): Int? =
        item.ad.paidInfo?.border?.takeIf { it.isNotEmpty() }?.let {
            try {
                Color.parseColor(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        }

    /**
     * Fallback outline color resource: secondary30 for top ads, neutral10 otherwise.
     */
    @ColorRes
    private fun getOutlineColorRes(item: AdvertItem): Int =
        if (item.ad.isTop) R.color.secondary30 else R.color.neutral10

    // Premium packages get a thicker outline; ads without a package get none
    private fun getImageStrokeWidth(item: AdvertItem) =
        when (item.ad.paidInfo?.packageType) {
            "enterprise", "vip", "vip+",
            "vip_gold", "diamond" -> {
                dpToPx(2)
            }
            null -> 0
            else -> dpToPx(1)
        }

    /**
     * Aspect-ratio bounds passed to toDimensionRatio for gallery photos.
     */
    companion object {
        const val MAX_RATIO = 1.75
        const val MIN_RATIO = 0.6
    }

    /**
     * Action sent to the listener when the card background is tapped; it carries the bound ad.
     */
    data class OnAdClick(val adItem: AdItem) : Action
}
