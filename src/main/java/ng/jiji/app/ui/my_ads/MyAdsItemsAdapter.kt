/*
 * Builds the My Ads list: each view type is a layout resource id, and each item kind gets its own
 * inner view holder, all sending clicks to the one Listener passed to the adapter. Advert cards do
 * most of the work: onBind rewrites the package badge, media counts, price, discount, status, date
 * line, price info, statistics, draft and decline reasons and up to three action buttons, all
 * chosen by string status and action codes. Clicks become Action objects or an onMoreClick call on
 * the listener. Attach and detach of advert cards are passed on so the listener can anchor or drop
 * the top or renew hint on the matching button.
 */
package ng.jiji.app.ui.my_ads

import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import ng.jiji.app.JijiApp
import ng.jiji.app.R
import ng.jiji.app.api.model.response.AdvertResponse
import ng.jiji.app.api.model.response.getPackageIcon
import ng.jiji.app.databinding.ItemAdvertMyAdsBinding
import ng.jiji.app.databinding.ItemMyAdsDiscountInfoBinding
import ng.jiji.app.databinding.ItemMyAdsEmptyBinding
import ng.jiji.app.databinding.ItemMyAdsEmptySearchBinding
import ng.jiji.app.databinding.ItemMyAdsFiltersBinding
import ng.jiji.app.ui.adverts.AdvertsItemsListAdapter
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.getCtx
import ng.jiji.app.ui.base.adapter.getString
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.Truss
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.getColorStateListCompat
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.util.ext.strikeThrough
import ng.jiji.app.utils.loadImage
import ng.jiji.utils.dates.DateUtils
import ng.jiji.utils.ext.capitalizeString
import ng.jiji.utils.ext.formatDate
import ng.jiji.utils.ext.formatPrice
import java.util.Date

/**
 * My Ads list adapter
 */
class MyAdsItemsAdapter(
    val listener: Listener
) : ItemsListAdapter() {

    /**
     * Runs the base handling first, then passes attach only to advert cards; the safe cast skips
     * every other holder kind. This lets a hint be anchored to a button that is now on screen.
     */
    override fun onViewAttachedToWindow(holder: ItemViewHolder<*>) {
        super.onViewAttachedToWindow(holder)
        (holder as? AdvertViewHolder)?.onViewAttachedToWindow()
    }

    /**
     * Mirrors attach, so the listener can remove a hint whose anchor card has left the screen.
     */
    override fun onViewDetachedFromWindow(holder: ItemViewHolder<*>) {
        super.onViewDetachedFromWindow(holder)
        (holder as? AdvertViewHolder)?.onDetachedFromWindow()
    }

    /**
     * The view type is itself a layout id, so each branch inflates exactly that layout into the
     * parent. Ids not listed here fall back to the base adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> =
        when (viewType) {
            R.layout.item_my_ads_reviewing_hint ->
                ReviewingHintViewHolder(parent.inflateAsChild(viewType))
            R.layout.item_my_ads_filters ->
                FiltersViewHolder(parent.inflateAsChild(viewType))
            R.layout.item_advert_my_ads ->
                AdvertViewHolder(parent.inflateAsChild(viewType))
            R.layout.item_my_ads_empty ->
                EmptyViewHolder(parent.inflateAsChild(viewType))
            R.layout.item_my_ads_empty_search ->
                EmptySearchViewHolder(parent.inflateAsChild(viewType))
            R.layout.item_my_ads_discount_info ->
                DiscountsLeftViewHolder(parent.inflateAsChild(viewType))
            else -> super.onCreateViewHolder(parent, viewType)
        }

    /**
     * Shows a fixed layout with no item data, so onBind has nothing to set.
     */
    inner class ReviewingHintViewHolder(itemView: View) :
        InnerItemViewHolder<MyAdvertsItem.ReviewingHint>(itemView) {

        override fun onBind(item: MyAdvertsItem.ReviewingHint) {

        }
    }


    /**
     * Hosts a nested horizontal list of filter chips whose clicks go to the same adapter listener.
     */
    inner class FiltersViewHolder(itemView: View) :
        InnerItemViewHolder<MyAdvertsItem.Filters>(itemView) {

        private val binding = ItemMyAdsFiltersBinding.bind(itemView)

        /**
         * The nested adapter and layout manager are created once per holder and reused across
         * binds. setHasFixedSize tells RecyclerView that content changes do not resize the nested
         * list.
         */
        init {
            binding.rvFilters.apply {
                layoutManager =
                    LinearLayoutManager(getCtx(), LinearLayoutManager.HORIZONTAL, false)
                setHasFixedSize(true)
                adapter = FiltersItemsAdapter(listener)
            }
        }

        /**
         * The cast holds because init always installs a FiltersItemsAdapter. Each bind hands it
         * the filter items of the current row.
         */
        override fun onBind(item: MyAdvertsItem.Filters) {
            (binding.rvFilters.adapter as FiltersItemsAdapter).submitList(item.items)
        }
    }

    /**
     * Card for one of the user's adverts. Its item carries the advert, the button action codes and
     * the extra actions shown behind the "more" icon.
     */
    inner class AdvertViewHolder(itemView: View) :
        InnerItemViewHolder<MyAdvertsItem.Advert>(itemView) {

        private val binding = ItemAdvertMyAdsBinding.bind(itemView)

        /**
         * Handlers are set once at creation and read the bound item at click time, so a recycled
         * holder reports the advert it shows now. Nothing is sent while no item is bound.
         */
        init {
            binding.llAdvert.setOnClick {
                this.item?.also { listener.onAction(OnAdvertClick(it.advert)) }
            }
            binding.ivMore.setOnClick {
                this.item?.also {
                    listener.onMoreClick(binding.ivMore, it.advert, it.actionsMore)
                }
            }
            // Button n reports actions[n]. onBind hides every button whose index is past the end
            // of the list, so a visible button always has its action.
            binding.bActionOne.setOnClick {
                this.item?.also { listener.onAction(OnAdvertActionClick(it.actions[0], it.advert)) }
            }
            binding.bActionTwo.setOnClick {
                this.item?.also { listener.onAction(OnAdvertActionClick(it.actions[1], it.advert)) }
            }
            binding.bActionThree.setOnClick {
                this.item?.also { listener.onAction(OnAdvertActionClick(it.actions[2], it.advert)) }
            }
        }

        /**
         * Holders are recycled, so every view is overwritten or hidden on each bind. Decline
         * reason views are appended further down, so the container is emptied first; otherwise
         * reasons from an earlier advert would pile up.
         */
        override fun onBind(item: MyAdvertsItem.Advert) {
            binding.fllDeclineReasons.removeAllViews()
            binding.ivPhoto.loadImage(item.advert.imgUrl)

            // show Adv Package.Type text and icon
            val advertPackageIcon: Int? =
                item.advert.paidInfo?.packageType.getPackageIcon()
                    // try and display icon
                    ?.takeIf { item.advert.paidInfo?.icon == true }
            // The icon is set only when one was resolved. When it is null, the image view is
            // hidden below, or the whole badge box is hidden, so a stale icon is never seen.
            advertPackageIcon?.let { binding.ivAdvertPackage.setImageResource(it) }
            val advertPackageLabel = item.advert.badge?.label.orEmpty()
            val labelNotEmpty = advertPackageLabel.isNotEmpty()
            val showAdvPackage = labelNotEmpty || advertPackageIcon != null
            if (showAdvPackage) {
                // A label of exactly two words whose first word ends in "X", such as "2X Boost",
                // is split: "2X" goes to the count view and "Boost" to the text view. Any other
                // label, for example "Boost" or "Top 3 days", keeps its full text and hides the
                // count.
                var lanCount: String? = advertPackageLabel.split(" ")
                    .takeIf { it.size == 2 && it[0].endsWith("X") }
                    ?.get(0)
                // With an empty label and only an icon, lanText is empty and the text view is
                // hidden, so the badge shows just the icon.
                val lanText: String? = if (lanCount != null) {
                    advertPackageLabel.split(" ")[1]
                } else {
                    advertPackageLabel
                }

                // show/hide Adv Package count
                binding.tvAdvertPackageCount.visibility =
                    if (lanCount != null) View.VISIBLE else View.GONE
                binding.tvAdvertPackageCount.text = lanCount

                // show/hide Adv Package icon
                binding.ivAdvertPackage.visibility =
                    if (advertPackageIcon != null) View.VISIBLE else View.GONE

                // show/hide Adv Package text
                binding.tvAdvertPackage.text = lanText
                binding.tvAdvertPackage.visibility =
                    // show if not empty
                    if (!lanText.isNullOrEmpty()) View.VISIBLE else View.GONE

            }
            // show/hide Adv Package box
            binding.cvAdvertPackage.visibility = if (showAdvPackage) View.VISIBLE else View.GONE


            // whatsapp is a nullable flag, and only an explicit true shows the icon.
            binding.ivWhatsapp.visibility =
                if (item.advert.whatsapp == true) View.VISIBLE else View.GONE
            // Counters of zero hide their view, but the text is still written, e.g. "0", so the
            // view holds no stale number.
            binding.tvPhotos.visibility =
                if (item.advert.countImages > 0) View.VISIBLE else View.GONE
            binding.tvPhotos.text = item.advert.countImages.toString()
            binding.tvVideo.visibility =
                if (item.advert.countVideos > 0) View.VISIBLE else View.GONE
            binding.tvVideo.text = item.advert.countVideos.toString()
            binding.tvTitle.text = item.advert.title
            binding.tvPrice.text = item.advert.priceObj?.value
                .formatPrice(getString(R.string.currency_symbol))

            // Discounts
            val currentTimeInSec: Long = System.currentTimeMillis() / 1000
            // Discount times are in seconds, so the current millisecond time is divided by 1000
            // before comparing. A discount that has started shows the active block and a future
            // one shows the "soon" block. At exactly dateStart both blocks are hidden.
            binding.llDiscount.visibility = if (
                item.advert.discount != null &&
                currentTimeInSec > item.advert.discount!!.dateStart
            ) View.VISIBLE else View.GONE
            binding.llDiscountSoon.visibility = if (
                item.advert.discount != null &&
                currentTimeInSec < item.advert.discount!!.dateStart
            ) View.VISIBLE else View.GONE
            // Both blocks are filled whenever a discount exists, and visibility alone decides
            // which one is seen. With percent 15 both read "-15%", since %% writes a literal
            // percent sign.
            item.advert.discount?.also { discountInfo ->
                binding.tvDiscount.text = String.format("-%d%%", discountInfo.percent)
                val timeLeftFormatted = discountInfo.timeLeftFormatted
                binding.tvDiscountTimeLeft.visibility =
                    if (timeLeftFormatted.isNotEmpty()) View.VISIBLE else View.GONE
                binding.tvDiscountTimeLeft.text = timeLeftFormatted
                binding.tvOldPrice.text = discountInfo.oldPrice.value
                    .formatPrice(getString(R.string.currency_symbol))
                binding.tvOldPrice.strikeThrough()
                binding.tvDiscountSoon.text = String.format("-%d%%", discountInfo.percent)
                // Date expects milliseconds, hence the multiplication by 1000. The start is shown
                // as day and short month, e.g. "5 Mar".
                binding.tvDiscountSoonStartTime.text = getString(
                    R.string.starts_on,
                    Date(discountInfo.dateStart * 1000).formatDate("d MMM")
                )
            }


            // Order of the status label: the two agent-selling statuses first, then any auction
            // status, then the draft case that waits on an inspection booking. Any other advert
            // hides the label.
            val auctionStatus = item.advert.auctionInfo?.status
            when {
                item.advert.status == "sell_jiji_agent" -> {
                    binding.tvStatus.visibility = View.VISIBLE
                    binding.tvStatus.text =
                        getCtx().getString(R.string.auction_status_selling_with_agent)
                }
                item.advert.status == "sell_jiji_agent_closed" -> {
                    binding.tvStatus.visibility = View.VISIBLE
                    binding.tvStatus.text =
                        getCtx().getString(R.string.auction_status_auction_ended)
                }
                auctionStatus != null -> {
                    binding.tvStatus.visibility = View.VISIBLE
                    // Auction codes not listed here are shown as they arrive, capitalized.
                    binding.tvStatus.text = when (auctionStatus) {
                        "active" -> getCtx().getString(R.string.auction_status_auction_is_active)
                        "waiting" -> getCtx().getString(R.string.auction_status_auction_is_waiting)
                        "finished" -> getCtx().getString(R.string.auction_status_auction_ended)
                        else -> auctionStatus.capitalizeString()
                    }
                }
                else -> {
                    val draftReason = item.advert.draftReason
                    if (
                        item.advert.status == "draft" &&
                        draftReason?.type == "inspection_booking"
                    ) {
                        binding.tvStatus.visibility = View.VISIBLE
                        binding.tvStatus.text =
                            getCtx().getString(R.string.status_draft_inspection_booking)
                    } else {
                        // The capitalized status is written but the view is hidden, so plain
                        // statuses take no room on the card.
                        binding.tvStatus.text = item.advert.status?.capitalizeString()
                        binding.tvStatus.visibility = View.GONE
                    }
                }
            }

            when {
                // Date line: auction timing for on_auction, renewal time for active adverts that
                // have an edit date, blank for closed and agent statuses, a correction count for
                // declined adverts, and otherwise the creation date.
                item.advert.status == "on_auction" && item.advert.auctionInfo != null -> {
                    fillAuctionDate(item.advert.auctionInfo)
                }
                item.advert.status == "active" && !item.advert.dateEdited.isNullOrEmpty() -> {
                    // status equals "active" in this branch, so the ?: "" fallback only satisfies
                    // the nullable type.
                    fillPlaceDate(item.advert.status ?: "", item.advert.dateEdited)
                }
                item.advert.status == "closed"
                        || item.advert.status == "closed_auction"
                        || item.advert.status == "sell_jiji_agent"
                        || item.advert.status == "sell_jiji_agent_closed" -> {
                    binding.tvPlaceDate.text = null
                }
                item.advert.status == "declined" && item.advert.declineCount != null -> {
                    // The branch condition already ensures declineCount is present. A value of 1
                    // selects the singular string, and any other value selects the plural.
                    val declineCount = item.advert.declineCount ?: 0
                    if (declineCount == 1) {
                        binding.tvPlaceDate.text = getCtx().getString(
                            R.string.my_ads_correct_mistake,
                            declineCount
                        )
                    } else {
                        binding.tvPlaceDate.text = getCtx().getString(
                            R.string.my_ads_correct_mistakes,
                            declineCount
                        )
                    }
                }
                else -> {
                    // Active adverts with no edit date also land here. fillPlaceDate then gets
                    // status "active" with the creation date and still uses the "renewed" wording.
                    if (!item.advert.dateCreated.isNullOrEmpty()) {
                        fillPlaceDate(item.advert.status ?: "", item.advert.dateCreated)
                    } else {
                        binding.tvPlaceDate.text = null
                    }
                }
            }

            // Price info and max bid are reset before the status branch, because only some
            // branches set them. INVISIBLE keeps the price info space in the layout, while GONE
            // removes the bid line.
            binding.tvPriceInfo.visibility = View.INVISIBLE
            binding.tvPriceInfo.text = null
            binding.tvMaxBid.visibility = View.GONE

            // Holds short texts from the price branch and the statistics. Later they are joined
            // into one line with bullets.
            val labels = ArrayList<String>()

            // Fill price block depending on status.
            when {
                // Price info is made visible with the empty text set above, so it reserves its
                // space without content.
                item.advert.status == "sell_jiji_agent" -> {
                    // SellWithAgent
                    binding.tvPriceInfo.visibility = View.VISIBLE
                }
                item.advert.status == "sell_jiji_agent_closed" -> {
                    // SellWithAgent closed
                    binding.tvPriceInfo.visibility = View.VISIBLE
                    labels.add(getCtx().getString(R.string.no_bids))
                }
                // A missing auction info is treated like an empty max bid and adds the "no bids"
                // label.
                item.advert.status == "on_auction" ||
                        item.advert.status == "closed_auction" -> {
                    // Auction Max-Bid
                    binding.tvPriceInfo.visibility = View.VISIBLE
                    val maxBid = item.advert.auctionInfo?.maxBid ?: ""
                    if (maxBid.isEmpty()) {
                        labels.add(getCtx().getString(R.string.no_bids))
                    } else {
                        binding.tvMaxBid.visibility = View.VISIBLE
                        binding.tvMaxBid.text = maxBid
                        val bidHintText = getCtx().getString(
                            if (item.advert.auctionInfo?.isAccepted == true) {
                                // Accepted bid
                                R.string.accepted_bid
                            } else {
                                // Highest bid
                                R.string.highest_bid
                            }
                        )
                        // Replaces the bare bid set just above with the bid followed by its hint,
                        // giving "<maxBid> <accepted or highest bid text>".
                        binding.tvMaxBid.text = String.format("%s %s", maxBid, bidHintText)
                    }
                }
                // Only the first true condition runs: auction statuses win over bulk prices, which
                // win over a price period. Three bulk prices give "+3" with the plural bulk
                // string, and exactly one gives the singular.
                item.advert.bulkPricesCount > 0 -> {
                    binding.tvPriceInfo.visibility = View.VISIBLE
                    val bulksString = getCtx().getString(
                        if (item.advert.bulkPricesCount == 1) R.string.bulk else R.string.bulks
                    )
                    binding.tvPriceInfo.text =
                        String.format("+%d %s", item.advert.bulkPricesCount, bulksString)
                }
                item.advert.priceObj?.period != null -> {
                    binding.tvPriceInfo.visibility = View.VISIBLE
                    binding.tvPriceInfo.text = item.advert.priceObj.period
                }
            }

            // Statistics
            if (item.advert.status == "active") {

                // Statistics are shown only for active adverts. Each counter that is present adds
                // one label, in the order impressions, visitors, chats, phone views and applied
                // CVs. Only the applied CVs title keeps its original case.
                item.advert.countImpressions?.also {
                    labels.add(getStatText(
                        it.total,
                        it.today,
                        getCtx().getString(R.string.stats_impressions).lowercase()
                    ))
                }

                item.advert.countViews?.also {
                    labels.add(getStatText(
                        it.total,
                        it.today,
                        getCtx().getString(R.string.stats_visitors).lowercase()
                    ))
                }

                item.advert.chatCount?.also {
                    labels.add(getStatText(
                        it.total,
                        it.today,
                        getCtx().getString(R.string.stats_chats).lowercase()
                    ))
                }

                item.advert.countContacts?.also {
                    labels.add(getStatText(
                        it.total,
                        it.today,
                        getCtx().getString(R.string.stats_phone_views).lowercase()
                    ))
                }

                item.advert.appliedCvsCount?.also {
                    labels.add(getStatText(
                        it.total,
                        it.today,
                        getCtx().getString(R.string.stats_applied_cvs)
                    ))
                }

            } else if (item.advert.status == "reviewing") {
                // Ad Reviewing text
                labels.add(getCtx().getString(R.string.ad_reviewing_max_time))
            }

            // Fill labels TextView
            binding.tvLabels.apply {
                // Labels are joined with a space, a bullet and a space between neighbours. ["12
                // impressions (+3)", "4 visitors"] gives the two texts separated once, and a
                // single label gets no bullet.
                val truss = Truss()
                labels.forEachIndexed { index, label ->
                    if (index > 0) truss.appendSpace().appendBullet().appendSpace()
                    truss.append(label)
                }
                visibility = if (labels.isNotEmpty()) View.VISIBLE else View.GONE
                text = truss.build()
            }

            // Fill Draft Reason view
            val draftMessage = item.advert.draftReason?.text
            // A draft reason shows only on draft adverts that have non-empty text. On every other
            // advert it is hidden, and its old text stays behind the hidden view.
            val showDraftReason = item.advert.status == "draft" && !draftMessage.isNullOrEmpty()
            binding.tvDraftReason.visibility = if (showDraftReason) View.VISIBLE else View.GONE
            if (showDraftReason) binding.tvDraftReason.text = draftMessage

            // Fill Decline Reasons view
            binding.fllDeclineReasons.visibility =
                if (item.advert.status == "declined") View.VISIBLE else View.GONE
            // Reasons are appended for any status. For adverts that are not declined, the
            // container holding them is hidden.
            item.advert.declineReasons?.forEach { reason ->
                binding.fllDeclineReasons.addView(getDeclineReasonTextView(reason))
            }

            // Fill buttons
            val showButtons = item.actions.isNotEmpty()
            // With an empty action list the whole button row is hidden and no button is restyled.
            binding.llButtons.visibility = if (showButtons) View.VISIBLE else View.GONE
            if (showButtons) {
                val actionOne = item.actions.getOrNull(0)
                val actionTwo = item.actions.getOrNull(1)
                val actionThree = item.actions.getOrNull(2)
                // Up to three actions are shown, one per button, in list order. Further entries in
                // actions are ignored here.
                binding.bActionOne.visibility = if (actionOne != null) View.VISIBLE else View.GONE
                binding.bActionTwo.visibility = if (actionTwo != null) View.VISIBLE else View.GONE
                binding.bActionThree.visibility = if (actionThree != null) View.VISIBLE else View.GONE

                // The three buttons are styled differently. The first gets a filled background
                // tint. The second gets an icon plus icon, text and stroke color. The third gets
                // only a text color. All colors come from getButtonColor.
                if (actionOne != null) {
                    binding.bActionOne.text = getButtonTitle(actionOne, item.advert)
                    val backgroundTint = getButtonColor(actionOne)
                    binding.bActionOne.backgroundTintList =
                        getCtx().getColorStateListCompat(backgroundTint)
                }
                if (actionTwo != null) {
                    binding.bActionTwo.text = getButtonTitle(actionTwo, item.advert)
                    val buttonColor = getButtonColor(actionTwo)
                    val buttonIcon = getButtonIcon(actionTwo)
                    // getButtonIcon gives 0 for actions that have no icon of their own.
                    binding.bActionTwo.setIconResource(buttonIcon)
                    binding.bActionTwo.iconTint = getCtx().getColorStateListCompat(buttonColor)
                    binding.bActionTwo.setTextColor(getCtx().getColorCompat(buttonColor))
                    binding.bActionTwo.strokeColor = getCtx().getColorStateListCompat(buttonColor)
                }
                if (actionThree != null) {
                    binding.bActionThree.text = getButtonTitle(actionThree, item.advert)
                    val textAndStrokeColor = getButtonColor(actionThree)
                    binding.bActionThree.setTextColor(getCtx().getColorCompat(textAndStrokeColor))
                }
            }

            // Show the "more" button only when there are extra actions
            binding.ivMore.visibility = if (item.actionsMore.isNotEmpty()) View.VISIBLE else View.GONE
        }

        /**
         * Maps an action code to its button label, and unknown codes are shown raw. For "top", the
         * count is topsCount plus one: topsCount 2 gives the numbered string with 3, while null or
         * 0 gives the plain top-ad label.
         */
        private fun getButtonTitle(action: String, advert: AdvertResponse.Advert) =
            when (action) {
                "edit" -> getCtx().getString(R.string.edit)
                "close" -> getCtx().getString(R.string.close)
                "renew" -> getCtx().getString(R.string.renew)
                "delete" -> getCtx().getString(R.string.delete)
                "publish" -> getCtx().getString(R.string.publish)
                "reactivate" -> getCtx().getString(R.string.reactivate)
                "see_original" -> getCtx().getString(R.string.ad_action_see_original)
                "top" -> {
                    val topCount = (advert.topsCount ?: 0) + 1
                    if (topCount > 1) {
                        getCtx().getString(R.string.get_x_top, topCount)
                    } else {
                        getCtx().getString(R.string.top_ad)
                    }
                }
                "discount_edit" -> getCtx().getString(R.string.edit_discount)
                "discount_apply" -> getCtx().getString(R.string.add_discount)
                "post_regular" -> getCtx().getString(R.string.my_ads_post_regular)
                "accept_bid" -> getCtx().getString(R.string.accept_bid)
                "deny_bid" -> getCtx().getString(R.string.deny_bid)
                "move_booster" -> getCtx().getString(R.string.move_booster)
                "sell_with_agent" -> getCtx().getString(R.string.ad_action_sell_with_agent)
                "applied_cvs" ->
                    when (val count = advert.appliedCvsCount?.total ?: 0) {
                        // Exactly one CV uses the singular text. Any other total, including 0 when
                        // the count is missing, fills the plural template.
                        1 -> getCtx().getString(R.string.my_ads_view_1_cv)
                        else -> getCtx().getString(R.string.my_ads_view_n_cvs, count)
                    }
                else -> action
            }

        /**
         * Edit and top use the secondary color. Delete, close and deny_bid use the error color.
         * Every other code uses the primary color.
         */
        private fun getButtonColor(action: String) =
            when (action) {
                "edit",
                "top" -> R.color.secondary50
                "delete",
                "close",
                "deny_bid" -> R.color.error50
                else -> R.color.primary50
            }

        /**
         * Only the two discount actions have an icon, so a second button with any other action
         * gets 0.
         */
        private fun getButtonIcon(action: String): Int {
            return when (action) {
                "discount_edit", "discount_apply" ->
                    R.drawable.ic_discount
                else -> 0
            }
        }

        /**
         * total 120, today 5 and title "impressions" give "120 impressions (+5)". When today is 0
         * or below, the suffix is left out.
         */
        private fun getStatText(total: Int, today: Int, title: String): String {
            var text = "$total $title"
            if (today > 0) {
                text += " (+$today)"
            }
            return text
        }

        /**
         * Inflating with the container as parent but attachToRoot false gives the view fitting
         * layout params without adding it. The caller adds it.
         */
        private fun getDeclineReasonTextView(reason: String): TextView {
            return (LayoutInflater.from(getCtx()).inflate(
                R.layout.view_my_ads_decline_reason,
                binding.fllDeclineReasons,
                false
            ) as TextView).apply { text = reason }
        }

        /**
         * Known auction status codes decide the text first. For any other status, dateStart and
         * dateEnd are compared with the server time from the app's time provider: before the start
         * shows "starts in", before the end shows "finishes", and otherwise the end date alone.
         */
        private fun fillAuctionDate(auctionInfo: AdvertResponse.Advert.AuctionInfo) {
            val now = JijiApp.app().timeProvider.currentServerTime
            when {
                auctionInfo.status == "waiting" -> {
                    binding.tvPlaceDate.text = getCtx().getString(
                        R.string.auction_starts_in,
                        DateUtils.niceTimeOrDateTime(auctionInfo.dateStart)
                    )
                }
                auctionInfo.status == "active" -> {
                    binding.tvPlaceDate.text = getCtx().getString(
                        R.string.auction_finishes_tmpl,
                        DateUtils.niceTimeOrDateTime(auctionInfo.dateEnd)
                    )
                }
                auctionInfo.status == "finished" -> {
                    binding.tvPlaceDate.text = DateUtils.niceTimeOrDateTime(auctionInfo.dateEnd)
                }
                auctionInfo.dateStart > now -> {
                    binding.tvPlaceDate.text = getCtx().getString(
                        R.string.auction_starts_in,
                        DateUtils.niceTimeOrDateTime(auctionInfo.dateStart)
                    )
                }
                auctionInfo.dateEnd > now -> {
                    binding.tvPlaceDate.text = getCtx().getString(
                        R.string.auction_finishes_tmpl,
                        DateUtils.niceTimeOrDateTime(auctionInfo.dateEnd)
                    )
                }
                else -> {
                    binding.tvPlaceDate.text = DateUtils.niceTimeOrDateTime(auctionInfo.dateEnd)
                }
            }
        }

        /**
         * Picks wording for a server date string, with "renewed" for active adverts and "created"
         * for others. Strings with periodic words but no "ago" get "<word> <date> <ago>". A whole
         * string of three letters then one or two digits, like "Mar 12" or "Mar, 5", gets the "on"
         * form. Anything else gets "<word> <date>".
         */
        private fun fillPlaceDate(status: String, date: String) {
            // Lowercasing lets both the periodic-word check and the "ago" test ignore case.
            val lcDate = date.lowercase()
            val hasPeriodicWords = DateUtils.hasPeriodicWords(lcDate)
            // matches must cover the whole string, so "Mar 12, 10:30" fails here and falls to the
            // last branch.
            val isDateOfFormat = "[a-zA-Z]{3}\\W*\\d{1,2}".toRegex().matches(date)
            when {
                hasPeriodicWords && !lcDate.contains("ago") -> {
                    if (status == "active") {
                        binding.tvPlaceDate.text = String.format(
                            "%s %s %s",
                            getCtx().getString(R.string.renewed),
                            date,
                            getCtx().getString(R.string.ago)
                        )
                    } else {
                        binding.tvPlaceDate.text = String.format(
                            "%s %s %s",
                            getCtx().getString(R.string.created),
                            date,
                            getCtx().getString(R.string.ago)
                        )
                    }
                }
                isDateOfFormat -> {
                    if (status == "active") {
                        binding.tvPlaceDate.text = String.format(
                            "%s %s",
                            getCtx().getString(R.string.renewed_on),
                            date
                        )
                    } else {
                        binding.tvPlaceDate.text = String.format(
                            "%s %s",
                            getCtx().getString(R.string.created_on),
                            date
                        )
                    }
                }
                else -> {
                    if (status == "active") {
                        binding.tvPlaceDate.text = String.format(
                            "%s %s",
                            getCtx().getString(R.string.renewed),
                            date
                        )
                    } else {
                        binding.tvPlaceDate.text = String.format(
                            "%s %s",
                            getCtx().getString(R.string.created),
                            date
                        )
                    }
                }
            }
        }

        /**
         * The top hint takes priority, so at most one hint is reported per card. Its anchor is the
         * button holding the matching action. If that action is not among the first three, nothing
         * is reported.
         */
        fun onViewAttachedToWindow() {
            if (item?.showHintTop == true) {
                getButtonView("top")?.also {
                    listener.onHintViewAttached("hint_my_ads_top_ad", it)
                }
            } else if (item?.showHintRenew == true) {
                getButtonView("renew")?.also {
                    listener.onHintViewAttached("hint_my_ads_renew_ad", it)
                }
            }
        }

        /**
         * Uses only the flags, so the hint key is reported even if attach found no button. The top
         * flag wins here too, matching attach.
         */
        fun onDetachedFromWindow() {
            if (item?.showHintTop == true) {
                listener.onHintViewDetached("hint_my_ads_top_ad")
            } else if (item?.showHintRenew == true) {
                listener.onHintViewDetached("hint_my_ads_renew_ad")
            }
        }

        /**
         * The action is compared with each bound action in button order, and the first index
         * holding it wins. With no bound item every branch is null, so the result is null.
         */
        private fun getButtonView(action: String) =
            when (action) {
                item?.actions?.getOrNull(0) -> binding.bActionOne
                item?.actions?.getOrNull(1) -> binding.bActionTwo
                item?.actions?.getOrNull(2) -> binding.bActionThree
                else -> null
            }
    }

    /**
     * Empty state whose underlined description acts as a create-ad link. Its text does not depend
     * on the item, so it is built once in init.
     */
    inner class EmptyViewHolder(itemView: View) :
        InnerItemViewHolder<MyAdvertsItem.Empty>(itemView) {

        val binding = ItemMyAdsEmptyBinding.bind(itemView)

        init {
            binding.tvDescription.setOnClick {
                listener.onAction(OnCreateAdvertClick)
            }
            binding.tvDescription.text =
                Truss()
                    .pushSpan(UnderlineSpan())
                    .append(getString(R.string.my_ads_empty_messaage))
                    .popSpan()
                    .build()
        }

        override fun onBind(item: MyAdvertsItem.Empty) {

        }
    }

    /**
     * Tells the user that no adverts matched, with the search query inserted into the message.
     */
    inner class EmptySearchViewHolder(itemView: View) :
        InnerItemViewHolder<MyAdvertsItem.EmptySearch>(itemView) {

        private val binding = ItemMyAdsEmptySearchBinding.bind(itemView)

        override fun onBind(item: MyAdvertsItem.EmptySearch) {
            binding.tvNoResults.text =
                getCtx().getString(R.string.my_ads_search_no_results, item.searchQuery)
        }
    }

    /**
     * Banner about discounts that opens discount info when tapped, whatever text it shows.
     */
    inner class DiscountsLeftViewHolder(itemView: View) :
        InnerItemViewHolder<MyAdvertsItem.DiscountInfo>(itemView) {

        private val binding = ItemMyAdsDiscountInfoBinding.bind(itemView)

        init {
            binding.llBackground.setOnClick {
                listener.onAction(OnDiscountsInfoClick)
            }
        }

        override fun onBind(item: MyAdvertsItem.DiscountInfo) {
            // When enabled, it shows how many discounts are left: left 3 gives "3 discounts",
            // while left 1, 0 or less uses the singular, e.g. "0 discount". When disabled, it
            // shows the feature's promo texts instead.
            if (item.discountMeta.enabled) {
                val discountsString = getCtx().getString(
                    if (item.discountMeta.left > 1) R.string.discounts else R.string.discount
                ).lowercase()
                binding.tvTitle.text = String.format("%d %s", item.discountMeta.left, discountsString)
                binding.tvDescription.text =
                    getString(R.string.discount_available_for_your_ads)
            } else {
                binding.tvTitle.text =
                    getString(R.string.discount_feature_discounts)
                binding.tvDescription.text =
                    getString(R.string.discount_for_your_ads)
            }
        }
    }

    /**
     * Holds no data, so one shared instance serves every click.
     */
    object OnCreateAdvertClick : Action

    object OnDiscountsInfoClick : Action

    /**
     * Joins action and hint callbacks with onMoreClick. onMoreClick gets the "more" icon as the
     * popup anchor along with the advert's extra action codes.
     */
    interface Listener : OnActionListener, AdvertsItemsListAdapter.HintViewListener {
        fun onMoreClick(anchor: View, advert: AdvertResponse.Advert, actions: List<String>)
    }

    /**
     * Sent when the card body is tapped, carrying the bound advert.
     */
    class OnAdvertClick(val advert: AdvertResponse.Advert) : Action

    /**
     * Carries the action code of the tapped button together with its advert, so one handler can
     * serve all three buttons.
     */
    class OnAdvertActionClick(
        val action: String,
        val advert: AdvertResponse.Advert
    ) : Action

}
