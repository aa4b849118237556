/*
 * Turns saved-list rows into views and reports user taps back as actions. onCreateViewHolder maps
 * each layout id to a holder, and any other id falls through to the base adapter. Each holder sets
 * its click handlers once in init and reads the currently bound item at tap time, so it passes
 * only the id to listener, wrapped in one of the small Action classes. onBind fills the views from
 * the row and hides the parts whose data is missing.
 */
package ng.jiji.app.ui.saved

import android.graphics.Typeface
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemAdvertSavedBinding
import ng.jiji.app.databinding.ItemSavedEmptyBinding
import ng.jiji.app.databinding.ItemSavedSearchBinding
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.ctx
import ng.jiji.app.ui.base.adapter.getString
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.Truss
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.loadImage
import ng.jiji.imageloader.ImageLoadConfig
import ng.jiji.utils.ext.formatPrice
import ng.jiji.utils.ext.onlyDigits
import ng.jiji.utils.numbers.NumberRankFormat

class SavedItemsAdapter(val listener: OnActionListener) : ItemsListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        val itemView = inflateAsChild(parent, viewType)
        return when (viewType) {
            R.layout.item_advert_saved -> AdvertViewHolder(itemView)
            R.layout.item_saved_search -> SearchViewHolder(itemView)
            R.layout.item_saved_empty -> EmptyViewHolder(itemView)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    inner class AdvertViewHolder(itemView: View) :
        InnerItemViewHolder<SavedItem.Advert>(itemView) {

        private val binding = ItemAdvertSavedBinding.bind(itemView)

        init {
            // The handlers read item when tapped rather than capturing it, so a recycled holder
            // reports the row it now shows. A tap with no bound item or a null id sends nothing.
            binding.clBackground.setOnClick { item?.advert?.id?.let { listener.onAction(OnAdvertClick(it)) } }
            binding.ivClose.setOnClick { item?.advert?.id?.let { listener.onAction(OnAdvertDeleteClick(it)) } }
            binding.bSimilar.setOnClick { item?.advert?.id?.let { listener.onAction(OnAdvertSimilarClick(it)) } }
        }

        override fun onBind(item: SavedItem.Advert) {
            binding.ivImage.loadImage(
                item.advert.imgUrl, ImageLoadConfig.noPlaceholder().scale(ImageView.ScaleType.CENTER_CROP)
            )

            // Prefers the ready-made view text of priceObj. Otherwise the raw price goes through
            // onlyDigits, is parsed as a Long and is formatted with the currency symbol. A null at
            // any step, such as a parse failure from toLongOrNull, leaves price null.
            val price = item.advert.priceObj?.view ?: item.advert.price?.onlyDigits()
                ?.toLongOrNull()?.formatPrice(ctx.getString(R.string.currency_symbol))
            binding.tvPrice.text = price
            // INVISIBLE rather than GONE keeps the view's space, so the layout does not shift when
            // there is no price.
            binding.tvPrice.visibility = if (price == null) View.INVISIBLE else View.VISIBLE

            binding.tvTitle.text = item.advert.title

            // The first three attributes fill three fixed slots. getOrNull lets a list shorter
            // than three, or a null list, leave the extra slots blank and invisible.
            val mainAttribute = item.advert.attributes?.getOrNull(0)?.value
            binding.tvMainAttribute.text = mainAttribute
            binding.tvMainAttribute.visibility =
                if (mainAttribute.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE

            val secondaryAttribute = item.advert.attributes?.getOrNull(1)?.value
            binding.tvSecondaryAttribute.text = secondaryAttribute
            binding.tvSecondaryAttribute.visibility =
                if (secondaryAttribute.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE

            val thirdAttribute = item.advert.attributes?.getOrNull(2)?.value
            binding.tvThirdAttribute.text = thirdAttribute
            binding.tvThirdAttribute.visibility =
                if (thirdAttribute.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE

            // A null region list gives an empty string.
            binding.tvLocation.text = item.advert.regionsDisplay.orEmpty().joinToString(", ")

            // Auctions are never shown as closed
            val isActive =
                (item.advert.advertStatus == "active") || item.advert.isAuction
            // Inactive rows show the closed badge, dim the image to half opacity and show the
            // similar-ads button. Active rows hide the badge and the button.
            binding.cvClosed.visibility = if (isActive) View.GONE else View.VISIBLE
            binding.ivImage.alpha = if (isActive) 1.0f else 0.5f
            binding.bSimilar.visibility = if (isActive) View.GONE else View.VISIBLE
        }

    }

    class OnAdvertClick(val id: Long) : Action

    class OnAdvertDeleteClick(val id: Long) : Action

    class OnAdvertSimilarClick(val id: Long) : Action

    class OnSearchClick(val id: Long) : Action

    class OnSearchDeleteClick(val id: Long) : Action

    inner class SearchViewHolder(itemView: View) :
        InnerItemViewHolder<SavedItem.Search>(itemView) {

        private val binding = ItemSavedSearchBinding.bind(itemView)

        init {
            binding.ivClose.setOnClick { item?.search?.id?.let { listener.onAction(OnSearchDeleteClick(it)) } }
            binding.bViewAds.setOnClick { item?.search?.id?.let { listener.onAction(OnSearchClick(it)) } }
        }

        override fun onBind(item: SavedItem.Search) {
            val term = item.search.data.term
            // With no term, only the category title is shown. With a term, the term is bold, and
            // when a category title exists the part_in text with that title follows it.
            binding.tvTerm.text = if (term.isNullOrEmpty()) {
                item.categoryTitle
            } else {
                if (item.categoryTitle.isEmpty()) {
                    Truss().pushSpan(StyleSpan(Typeface.BOLD)).append(term).build()
                } else {
                    // popSpan ends the bold span, so only the term is bold and the category phrase
                    // is not.
                    Truss()
                        .pushSpan(StyleSpan(Typeface.BOLD))
                        .append(term)
                        .popSpan()
                        .appendSpace()
                        .append(getString(R.string.part_in, item.categoryTitle))
                        .build()
                }
            }

            val priceMin = item.search.data.priceMin
            val priceMax = item.search.data.priceMax
            // Builds at most one price phrase. It is a range when both bounds exist, otherwise the
            // more_than or under text for the single bound, otherwise nothing.
            val prices = when {
                priceMin != null && priceMax != null -> {
                    listOf(NumberRankFormat.formatRange(priceMin, priceMax))
                }

                priceMin != null -> {
                    listOf(ctx.getString(R.string.more_than, NumberRankFormat.withValue(priceMin).format(priceMin)))
                }

                priceMax != null -> {
                    listOf(ctx.getString(R.string.under, NumberRankFormat.withValue(priceMax).format(priceMax)))
                }

                else -> {
                    emptyList()
                }
            }
            // The price phrase comes before the filter labels. If both are empty, the filters line
            // is removed from the layout.
            val parts = prices + item.filters
            binding.tvFilters.text = parts.joinToString(", ")
            binding.tvFilters.visibility = if (parts.isEmpty()) View.GONE else View.VISIBLE

            binding.tvLocation.text = item.region
            binding.llLocation.visibility =
                if (item.region.isNotEmpty()) View.VISIBLE else View.GONE

            // isAuction is nullable, so only an explicit true picks the auctions label.
            binding.bViewAds.text =
                if (item.search.data.isAuction == true) getString(R.string.view_auctions) else getString(
                    R.string.view_ads
                )
        }

    }

    inner class EmptyViewHolder(itemView: View) :
        InnerItemViewHolder<SavedItem.Empty>(itemView) {

        private val binding = ItemSavedEmptyBinding.bind(itemView)

        override fun onBind(item: SavedItem.Empty) {
            // Any tab value other than TAB_ADVERTS gets the saved-searches image and text.
            binding.ivImage.setImageResource(
                if (item.tab == "TAB_ADVERTS") R.drawable.im_empty_saved_ads
                else R.drawable.im_empty_saved_searches
            )
            binding.tvDescription.text =
                getString(if (item.tab == "TAB_ADVERTS") R.string.empty_saved_ads else R.string.empty_saved_searches)
        }

    }

}
