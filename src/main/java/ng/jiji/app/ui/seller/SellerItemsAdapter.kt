/*
 * Builds the rows of a seller's page from layout resource ids that double as view types: a seller
 * info header, a filter bar, advert cards in grid and list form, sponsored ad cells and a state
 * view. Every view holder gets the same Listener, and the two inner holders defined here report
 * taps as action objects instead of handling them. The info holder saves the description's
 * measured line count on the bound item, so later binds can collapse the text to two lines without
 * measuring again. The filter holder flips the display style on the bound item before reporting
 * it.
 */
package ng.jiji.app.ui.seller

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemSellerFiltersBinding
import ng.jiji.app.databinding.ItemSellerInfoBinding
import ng.jiji.app.pages.base.adapter.advert.AdvertSpecialViewHolder
import ng.jiji.app.pages.base.adapter.advert.AdvertViewHolder
import ng.jiji.app.pages.base.adapter.sponsored_ads.AdMobViewHolder
import ng.jiji.app.pages.base.adapter.sponsored_ads.AdMobWebViewHolder
import ng.jiji.app.pages.base.adapter.sponsored_ads.FacebookAdGridViewHolder
import ng.jiji.app.pages.base.adapter.sponsored_ads.FacebookAdViewHolder
import ng.jiji.app.pages.base.adapter.sponsored_ads.SponsoredAdCellListener
import ng.jiji.app.pages.base.adapter.state_view.StateViewViewHolder
import ng.jiji.app.ui.adverts.AdvertsItemsListAdapter
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.ctx
import ng.jiji.app.ui.base.adapter.getString
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.home.HomeItemsAdapter
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.loadImage
import ng.jiji.app.views.StateView
import ng.jiji.imageloader.ImageLoadConfig

/**
 * Adapter whose holders all send their events to the one listener passed in; there is no other
 * shared state.
 */
class SellerItemsAdapter(
    private val listener: Listener
) : ItemsListAdapter() {

    /**
     * Joins three callback interfaces so one object can take state view clicks, sponsored ad
     * events and onAction calls from every holder.
     */
    interface Listener : StateView.OnClickListener, SponsoredAdCellListener, OnActionListener

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder<*> {
        // viewType is a layout id: it is inflated here and then matched below to pick the holder,
        // so a new row type needs its layout id in this when as well as in the item's view type.
        val v = parent.inflateAsChild(viewType)
        return when (viewType) {

            R.layout.item_seller_info -> SellerInfoViewHolder(v).fullSpan()
            R.layout.item_seller_filters -> SellerFiltersViewHolder(v).fullSpan()

            // Grid advert layouts are not wrapped in fullSpan, unlike the list variants below, so
            // they lay out as grid cells.
            R.layout.item_advert_grid,
            R.layout.item_advert_grid_no_image ->
                AdvertViewHolder(v, listener, ::getItem)
            R.layout.item_advert_list,
            R.layout.item_advert_list_no_image ->
                AdvertViewHolder(v, listener, ::getItem).fullSpan()
            R.layout.item_advert_list_special ->
                AdvertSpecialViewHolder(v, listener, ::getItem).fullSpan()
            R.layout.item_admob_ad ->
                AdMobViewHolder(v, listener, ::getItem)
            R.layout.item_facebook_ad ->
                FacebookAdViewHolder(v, listener, ::getItem)
            R.layout.item_facebook_ad_grid ->
                FacebookAdGridViewHolder(v, listener, ::getItem)
            // The web ad holder is the only sponsored holder built without the listener.
            R.layout.item_admob_ad_web ->
                AdMobWebViewHolder(v, ::getItem).fullSpan()

            R.layout.item_state_view -> StateViewViewHolder(v, listener, ::getItem).fullSpan()

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Click handlers are attached once in init; onBind only changes text, visibility and
     * clickability.
     */
    inner class SellerInfoViewHolder(
        val view: View
    ) : InnerItemViewHolder<SellerItem.SellerInfo>(view) {

        val binding = ItemSellerInfoBinding.bind(view)

        init {
            binding.bCall.setOnClick {
                listener.onAction(SellerAction.CallClick(false))
            }
            // Returning true consumes the long press, so the plain click action is not sent as
            // well.
            binding.bCall.setOnLongClickListener {
                listener.onAction(SellerAction.PhoneLongClick)
                true
            }
            binding.bWhatsapp.setOnClick {
                listener.onAction(SellerAction.WhatsAppClick)
            }
            binding.vWebSite.setOnClick {
                listener.onAction(SellerAction.WebSiteClick)
            }
            binding.bLeaveFeedback.setOnClick {
                listener.onAction(SellerAction.LeaveFeedbackClick)
            }
            binding.vDescription.setOnClick {
                listener.onAction(SellerAction.DescriptionClick)
            }
            binding.vFeedback.setOnClick {
                listener.onAction(SellerAction.ViewFeedbackClick)
            }
        }

        override fun onBind(item: SellerItem.SellerInfo) {
            // A null avatar URL leaves ivAvatar as it is, with no load call.
            item.info.avatarUrl?.let { url ->
                binding.ivAvatar.loadImage(url, ImageLoadConfig.avatar())
            }

            binding.bLeaveFeedback.isVisible = item.info.canLeaveOpinion

            binding.bCall.isVisible = item.info.userPhones.isNotEmpty()
            // The number is shown only when revealPhone is set and at least one phone exists; with
            // phones ["0801", "0802"] and revealPhone true the button reads "0801", otherwise it
            // reads the call string.
            if (!item.revealPhone || item.info.userPhones.isEmpty()) {
                binding.bCall.text = getString(R.string.call)
            } else {
                binding.bCall.text = item.info.userPhones.first()
            }

            // A null or empty WhatsApp URL hides the button.
            binding.bWhatsapp.isVisible = item.info.whatsAppUrl?.isNotEmpty() == true

            // Collects up to two parts, the last-seen text when lastSeen is not blank and the
            // response time message when present; both give "A • B", one gives just that part,
            // none hides tvDetails.
            listOfNotNull(
                item.info.lastSeen
                    .takeIf { it.isNotBlank() }
                    ?.let { lastSeen ->
                        getString(R.string.last_seen, lastSeen)
                    },
                item.info.userResponseTime?.message
            ).takeIf { it.isNotEmpty() }
                ?.let {
                    binding.tvDetails.isVisible = true
                    binding.tvDetails.text = it.joinToString(" \u2022 ")
                }
                ?: run {
                    binding.tvDetails.isVisible = false
                }

            binding.tvName.text = item.info.userName

            // With no feedbackStats the whole feedback block is hidden.
            item.info.feedbackStats?.let { stats ->
                binding.vFeedback.isVisible = true

                // Missing counts count as zero: good 3, neutral null, bad 1 gives total 4.
                val total = (stats.bad ?: 0) + (stats.good ?: 0) + (stats.neutral ?: 0)
                if (total > 0) {
                    binding.tvFeedback.text = getString(R.string.users_left_feedback, total)

                    // Only non-zero counts are listed, in the order good, neutral, bad, joined by
                    // ", "; for the counts above, two entries.
                    val stat = listOfNotNull(
                        (stats.good ?: 0).takeIf { it > 0 }?.let {
                            getString(R.string.feedback_count_good, it)
                        },
                        (stats.neutral ?: 0).takeIf { it > 0 }?.let {
                            getString(R.string.feedback_count_neutral, it)
                        },
                        (stats.bad ?: 0).takeIf { it > 0 }?.let {
                            getString(R.string.feedback_count_bad, it)
                        },
                    ).joinToString(", ")
                    binding.tvFeedbackStats.text = stat

                    binding.tvViewFeedback.isVisible = true
                    binding.ivArrow.isVisible = true

                    binding.vFeedback.isClickable = true

                } else {
                    // With a zero total, the block shows the no-feedback text, hides the view link
                    // and arrow, and stops taking clicks.
                    binding.tvFeedback.text = getString(R.string.no_feedback)

                    binding.tvFeedbackStats.text = getString(R.string.from_other_users)

                    binding.tvViewFeedback.isVisible = false
                    binding.ivArrow.isVisible = false

                    binding.vFeedback.isClickable = false
                }
            } ?: run {
                binding.vFeedback.isVisible = false
            }

            // An empty description hides the description block.
            item.info.description
                .takeIf { it.isNotEmpty() }
                ?.let { description ->
                    binding.vDescription.isVisible = true

                    binding.tvDescription.text = description

                    // A cached count means the text was measured before: it collapses to two lines
                    // at once and is tappable only when longer, so 5 lines gives a tappable block
                    // and 2 does not.
                    item.info.descriptionLineCount?.let { lineCount ->
                        binding.tvDescription.maxLines = 2

                        binding.vDescription.isClickable = lineCount > 2

                    } ?: run {
                        // Lay out the full text once to learn its line count, then collapse to two lines
                        binding.vDescription.isClickable = false
                        // The line cap is raised so the measured count reflects the whole text,
                        // not an earlier two-line cap.
                        binding.tvDescription.maxLines = 100

                        binding.tvDescription.apply {
                            // When the TextView already holds a valid layout the count can be read
                            // now; otherwise it is read after the next layout pass.
                            if (isLaidOut && !isLayoutRequested) {
                                if (item.info.descriptionLineCount == null) {
                                    // Inside apply, lineCount is the TextView's property; the
                                    // local copy is what the posted block compares.
                                    val lineCount = lineCount
                                    item.info.descriptionLineCount = lineCount
                                    // Shrinking is posted to run after the current layout work,
                                    // and the count is stored on item.info first, so the next bind
                                    // of this item takes the cached branch.
                                    binding.tvDescription.post {
                                        binding.tvDescription.maxLines = 2
                                        binding.vDescription.isClickable = lineCount > 2
                                    }
                                }
                            } else {
                                addOnLayoutChangeListener(
                                    object : View.OnLayoutChangeListener {
                                        override fun onLayoutChange(
                                            v: View,
                                            left: Int,
                                            top: Int,
                                            right: Int,
                                            bottom: Int,
                                            oldLeft: Int,
                                            oldTop: Int,
                                            oldRight: Int,
                                            oldBottom: Int
                                        ) {
                                            // The listener removes itself on its first call, so
                                            // each bind adds at most one and it runs once.
                                            v.removeOnLayoutChangeListener(this)

                                            // Checked again because the count may have been cached
                                            // between adding the listener and this layout pass.
                                            if (item.info.descriptionLineCount == null) {
                                                // lineCount resolves to the TextView through apply's
                                                // receiver, as the anonymous listener has no member
                                                // of that name.
                                                val lineCount = lineCount
                                                item.info.descriptionLineCount = lineCount
                                                binding.tvDescription.post {
                                                    binding.tvDescription.maxLines = 2
                                                    binding.vDescription.isClickable = lineCount > 2
                                                }
                                            }
                                        }
                                    }
                                )
                            }
                        }
                    }

                }
                ?: run {
                    binding.vDescription.isVisible = false
                }

            item.info.siteUrl
                .takeIf { it.isNotEmpty() }
                ?.let { url ->
                    binding.tvWebSite.text = url

                    // The long-click handler is set on every bind that has a URL; when the URL is
                    // empty the view is only hidden.
                    binding.vWebSite.setOnLongClickListener {
                        listener.onAction(SellerAction.WebSiteLongClick)
                        true
                    }

                    binding.vWebSite.isVisible = true
                }
                ?: run {
                    binding.vWebSite.isVisible = false
                }

            // The first label of type "id_verify" is used; its value is shown when present,
            // otherwise the default verified text, and no such label hides the badge.
            val verifiedFacebookId = item.info.labels?.find { it.type == "id_verify" }
            if (verifiedFacebookId == null) {
                binding.tvVerifiedId.isVisible = false
            } else {
                binding.tvVerifiedId.isVisible = true
                binding.tvVerifiedId.text = verifiedFacebookId.value ?: getString(R.string.verified_id)
            }
        }
    }

    /**
     * Shows the category, sort and style controls. Taps become actions, and only the style tap
     * also changes the bound item.
     */
    inner class SellerFiltersViewHolder(
        val view: View
    ) : InnerItemViewHolder<SellerItem.SellerFilters>(view) {

        val binding = ItemSellerFiltersBinding.bind(view)

        /**
         * Colours are resolved once per holder and reused on every bind.
         */
        private val primary10 = ctx.getColorCompat(R.color.primary10)
        private val primary90 = ctx.getColorCompat(R.color.primary90)
        private val textPrimary = ctx.getColorCompat(R.color.text_primary)
        private val neutral10 = ctx.getColorCompat(R.color.neutral10)
        private val neutral80 = ctx.getColorCompat(R.color.neutral80)
        private val backgroundContent = ctx.getColorCompat(R.color.background_content)

        init {
            binding.cvCategory.setOnClick {
                listener.onAction(SellerAction.OnCategoryClick)
            }

            // The end icon is the reset control; onBind makes it clickable only while a category
            // is chosen.
            binding.ivCategoryEndIcon.setOnClick {
                listener.onAction(SellerAction.OnCategoryDefaultClick)
            }

            binding.cvSort.setOnClick {
                listener.onAction(AdvertsItemsListAdapter.OnSortClick)
            }

            binding.ivSortEndIcon.setOnClick {
                listener.onAction(AdvertsItemsListAdapter.OnSortDefaultClick)
            }

            // Any style other than "gallery" becomes "gallery", and "gallery" becomes "list". The
            // change is written to the bound item, so a later rebind shows the same state. Nothing
            // happens when getItem() returns null.
            binding.cvStyle.setOnClick {
                getItem()?.let { filters ->
                    filters.style = filters.style.let { style ->
                        if (style == "gallery") {
                            "list"
                        } else {
                            "gallery"
                        }
                    }
                    // The icon shows the style a tap would switch to: "gallery" shows the list
                    // icon, anything else the grid icon.
                    binding.ivStyle.setImageResource(
                        if (filters.style == "gallery") {
                            R.drawable.ic_style_list
                        } else {
                            R.drawable.ic_style_grid
                        }
                    )
                    // The listener gets the new style, after the item and icon have been updated.
                    listener.onAction(HomeItemsAdapter.OnDisplayStyleClick(filters.style))
                }
            }
        }

        override fun onBind(item: SellerItem.SellerFilters) {
            // Visibility comes only from showCategoryFilter; the styling below is applied either
            // way.
            binding.cvCategory.isVisible = item.showCategoryFilter
            // A null title gives the neutral look with a drop-down arrow; a title gives the
            // highlighted look with a close icon that can be tapped.
            if (item.categoryTitle == null) {
                binding.cvCategory.strokeColor = neutral10
                binding.cvCategory.setCardBackgroundColor(backgroundContent)
                binding.tvCategoryTitle.setTextColor(textPrimary)
                binding.tvCategoryTitle.text = getString(R.string.category)
                binding.ivCategoryEndIcon.setImageResource(R.drawable.ic_arrow_drop_down)
                binding.ivCategoryEndIcon.setColorFilter(neutral80)
                binding.ivCategoryEndIcon.isClickable = false
            } else {
                binding.cvCategory.strokeColor = primary10
                binding.cvCategory.setCardBackgroundColor(primary10)
                binding.tvCategoryTitle.setTextColor(primary90)
                binding.tvCategoryTitle.text = item.categoryTitle
                binding.ivCategoryEndIcon.setImageResource(R.drawable.ic_close)
                binding.ivCategoryEndIcon.setColorFilter(primary90)
                binding.ivCategoryEndIcon.isClickable = true
            }

            // A missing sort, or a sort without titleResId, gives the default look; otherwise
            // item.sort is known non-null in the else branch and its title resource is shown.
            if (item.sort?.titleResId == null) {
                binding.cvSort.strokeColor = neutral10
                binding.cvSort.setCardBackgroundColor(backgroundContent)
                binding.ivSortStartIcon.setColorFilter(textPrimary)
                binding.ivSortStartIcon.setImageResource(R.drawable.ic_sort)
                binding.tvSortTitle.setTextColor(textPrimary)
                binding.tvSortTitle.text = getString(
                    R.string.sort
                )
                binding.ivSortEndIcon.setImageResource(R.drawable.ic_arrow_drop_down)
                binding.ivSortEndIcon.setColorFilter(neutral80)
                binding.ivSortEndIcon.isClickable = false
            } else {
                binding.cvSort.strokeColor = primary10
                binding.cvSort.setCardBackgroundColor(primary10)
                binding.ivSortStartIcon.setColorFilter(primary90)
                binding.ivSortStartIcon.setImageResource(R.drawable.ic_done)
                binding.tvSortTitle.setTextColor(primary90)
                binding.tvSortTitle.text = getString(
                    item.sort.titleResId
                )
                binding.ivSortEndIcon.setImageResource(R.drawable.ic_close)
                binding.ivSortEndIcon.setColorFilter(primary90)
                binding.ivSortEndIcon.isClickable = true
            }

            // Uses the same style-to-icon mapping as the click handler in init, so a bound row and
            // a tapped row show the same icon.
            binding.ivStyle.setImageResource(
                if (item.style == "gallery") {
                    R.drawable.ic_style_list
                } else {
                    R.drawable.ic_style_grid
                }
            )
        }
    }

}
