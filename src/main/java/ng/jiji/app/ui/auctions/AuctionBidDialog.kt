/*
 * Shows a bottom-anchored dialog where the user bids on an auction, and redraws it as the auction,
 * its timer, the typed amount and bid results change. onCreate inflates the layout, calls onBind
 * and places the window. onBind runs again from the timer callback, from onStatusChanged and,
 * debounced, from onBidValueChanged, so it must stay safe to call repeatedly. The dialog switches
 * among three sibling panels: the bid form (auctionLayout), a result panel
 * (auctionBidResultLayout) and a finished panel (auctionFinishedLayout). showBidResults picks the
 * panel for each result, and the listener given to withListener receives bid actions, recharge
 * requests and the unsubscribe on dismiss.
 */
package ng.jiji.app.ui.auctions

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import ng.jiji.analytics.events.Event
import ng.jiji.app.JijiApp
import ng.jiji.app.R
import ng.jiji.app.api.model.response.AuctionSettingsResponse
import ng.jiji.app.databinding.AuctionBidDialogBinding
import ng.jiji.app.ui.auction.AuctionProbabilityHelper
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.loadImage
import ng.jiji.imageloader.ImageLoadConfig

/**
 * Dialog for placing a bid on an auction.
 */

class AuctionBidDialog(
    context: Context,
    private val auction: Auction,
    private val auctionBiddingSettings: AuctionSettingsResponse.AuctionBiddingSettings,
    private val prevUserMaxBid: BigDecimal? = null,
    internal val onTimerFinished: OnTimerFinished,
    private val defaultAmount: BigDecimal? = null,
) : Dialog(context, R.style.BottomDialogTheme), IAuctionStatusObserver {
    /**
     * Read once when the dialog is built; used in the recharge and changed-bid texts.
     */
    private val currencySymbol = JijiApp.app().configProvider.prefs.currencySymbol

    /**
     * Assigned in onCreate, so onBind, showBidResults and dismiss must not run before the dialog
     * is created.
     */
    private lateinit var binding: AuctionBidDialogBinding
    private val job = Job()
    /**
     * Coroutines here run on the main thread, so they can touch views directly; each is a child of
     * job.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Last debounced amount typed by the user, null until onBidValueChanged first fires; onBind
     * passes it to the probability calculation.
     */
    private var currentBid: BigDecimal? = null
    private var delayedShowItemsJob: Job? = null
    /**
     * setFinishedStatus runs on every rebind of a finished auction, so this flag limits the
     * popup-view tracking to once per dialog instance.
     */
    private var isFinishedStateTracked = false

    /**
     * Must be set through withListener before onBind reaches the bid-form branch or dismiss runs,
     * otherwise reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: OnAuctionBidListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AuctionBidDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // Starts on the bid form; onBind may then switch to the owner, finished or result panel.
        binding.auctionLayout.isVisible = true
        binding.auctionBidResultLayout.isVisible = false
        binding.ivClose.setOnClick { dismiss() }
        onBind(auction)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        setupWindow()
        // The percent is rounded to the nearest whole number before display, e.g. 12.4 shows as 12
        // and 12.6 as 13.
        auctionBiddingSettings.bidPercent?.let {
            showMinBidPercent(it.roundToInt())
        }

        // Runs after onBind has set up the bid view, so the prefilled amount is not overwritten by
        // displayBidView.
        defaultAmount?.let { amount ->
            binding.auctionBidView.setValue(amount)
            binding.auctionBidView.focusBidInput()
        }
    }

    /**
     * Returns the dialog itself so it can be chained after the constructor and before show().
     */
    fun withListener(listener: OnAuctionBidListener): AuctionBidDialog {
        this.listener = listener
        return this
    }

    fun onBind(auction: Auction) {
        val auctionState = auction.state
        binding.tvTitle.text = auction.title
        binding.ivAuctionImage.loadImage(
            auction.image,
            ImageLoadConfig.defaultConfig().placeholder(
                R.drawable.im_soon_auction,
                ImageView.ScaleType.CENTER_CROP
            )
        )

        // attr and titles
        val attributes = auction.attrs
        // Each attribute becomes a display string; value types other than the three handled are
        // skipped.
        val attrTitles = arrayListOf<String?>()
        for (attr in attributes) {
            var attrValue = when (attr.value) {
                is DoubleAttr -> {
                    "${attr.value.value}"
                }

                is IntAttr -> {
                    "${attr.value.value}"
                }

                is StringAttr -> {
                    attr.value.value
                }

                else -> {
                    null
                }
            }

            // A unit is appended after a space, e.g. value 120 with unit "km" becomes "120 km".
            if (attrValue != null) {
                attr.unit?.let {
                    attrValue += " $it"
                }
            }

            if (attrValue != null) {
                attrTitles.add(attrValue)
            }
        }

        // The registration region is added only when it differs from the region, so equal values
        // appear once; nulls are dropped.
        val addressAttributes = listOfNotNull(
            auction.region,
            auction.registrationRegion.takeIf {
                it != auction.region
            }
        )

        // Regions come first, then attributes, e.g. region R with "2015" and "120 km" gives "R •
        // 2015 • 120 km".
        binding.tvAttributes.text = (addressAttributes + attrTitles).joinToString(" • ")
        // end attrs

        // timer
        if (auctionState != null) {
            // The timer is restarted on every bind with the current state's start, end and status.
            binding.vTimer.startTimer(
                auctionState.start,
                auctionState.end,
                auctionState.status,
                auction.guid,
                object : OnTimerFinished {
                    // auctionState is the one captured when this timer started; if it was not
                    // already finished, the auction is marked finished and rebound so the finished
                    // panel appears.
                    override fun onTimerFinished(guid: String, status: String) {
                        if (auctionState.status != "finished") {
                            auction.state?.status = "finished"
                            onBind(auction)
                        }

                        // The outer callback is called in every case, whether or not the dialog
                        // rebound.
                        this@AuctionBidDialog.onTimerFinished.onTimerFinished(guid, status)
                    }
                }
            )
            binding.vTimer.isVisible = true
            binding.ivTimer.isVisible = true
        } else {
            binding.vTimer.stopTimer()
            binding.vTimer.isVisible = false
            binding.ivTimer.isVisible = false
        }
        // end timer

        binding.run {
            // The bid summary is filled only for active or finished auctions; every other state
            // hides it in the else branch.
            if (auctionState?.status == "active" || auctionState?.status == "finished") {
                // Zero or missing bid count shows "no bids yet" while active and "no bids" when
                // finished; exactly one uses the singular template, anything else the plural one.
                tvBidsCount.text = if ((auction.bid?.bidsCount ?: 0) == 0) {
                    context.getString(if (auctionState.status == "active") R.string.no_bids_yet else R.string.no_bids)
                } else if (auction.bid?.bidsCount == 1) {
                    context.getString(R.string.bids_count_one_tmpl, auction.bid?.bidsCount.toString())
                } else {
                    context.getString(R.string.bids_count_tmpl, auction.bid?.bidsCount.toString())
                }
                vBidsCount.isVisible = true

                if (auction.bid?.maxBid != null) {
                    vHighestBid.isVisible = true
                    tvHighestBid.text = context.getString(R.string.highest_bid_amount, auction.bid?.maxBid?.amount)
                    ivHighestBid.isVisible = true
                    // The highest-bid card is tinted one colour when the top bid is the user's own
                    // and another otherwise.
                    if (auction.bid?.maxBid?.isMy == true) {
                        vHighestBid.setCardBackgroundColor(context.getColorCompat(R.color.primary10))
                    } else {
                        vHighestBid.setCardBackgroundColor(context.getColorCompat(R.color.neutral5))
                    }
                } else {
                    vHighestBid.isVisible = false
                }

                vWatching.isVisible = false

                // The container is shown only while at least one of its children is visible.
                lBids.isVisible = lBids.children.any { it.isVisible }

                // With no bid summary to read, the bid input gets focus straight away.
                if (!lBids.isVisible) {
                    auctionBidView.focusBidInput()
                }

                val maxBid = auction.bid?.maxBid?.value?.toLong()

                // Because currentBid feeds this call, the probability block refreshes each time a
                // debounced amount arrives.
                val probability = AuctionProbabilityHelper.prepareProbability(
                    currentBidValue = currentBid,
                    settings = auctionBiddingSettings,
                    maxBid = maxBid,
                    price = auction.price,
                    previousMaxUserBid = prevUserMaxBid,
                )

                if (probability != null) {
                    tvProbabilityText.text = probability.text
                    scProbabilityProgress.setPercent(probability.percent)
                    tvProbabilityPercent.text = "${probability.percent}%"

                    probability.color?.let { color ->
                        scProbabilityProgress.setProgressBarColor(color)
                    }
                }

                // The probability block appears only for active auctions with a computed
                // probability; for finished auctions its texts may be set but stay hidden.
                llProbability.isVisible = auctionState.status == "active" && probability != null

            } else {
                vBidsCount.isVisible = false
                vHighestBid.isVisible = false
                vWatching.isVisible = false
                lBids.isVisible = false
            }

            // Ownership is checked before status, so an owner always gets the informational panel
            // and never the bid form or finished panel.
            if (auction.isOwner) {
                auctionLayout.isVisible = false
                auctionFinishedLayout.isVisible = false
                auctionBidResultLayout.isVisible = true
                auctionSuccessImage.isVisible = true
                auctionBidResultTitle.isVisible = false

                auctionBidResultDescription.text = context.getString(
                    when (auctionState?.status) {
                        "active" -> {
                            R.string.my_ads_auction_is_active
                        }

                        "waiting" -> {
                            R.string.my_ads_auction_is_waiting
                        }

                        else -> {
                            R.string.auction_has_ended
                        }
                    }
                )

                auctionBidResultMainBtn.isVisible = true
                auctionBidResultMainBtn.setOnClickListener { dismiss() }
                auctionBidResultMainBtn.text = context.getString(R.string.got_it)

                auctionBidResultSecondaryBtn.isVisible = false
            } else if (auctionState?.status == "finished") {
                setFinishedStatus()
            } else {
                // display bid view
                auctionFinishedLayout.isVisible = false
                auctionBidView.setListener(listener)
                auctionBidView.auctionGuid = auction.guid
                auctionBidView.auctionId = auction.id
                auctionBidView.displayBidView(
                    auction.bid?.maxBid?.value,
                    auction.price?.minBid,
                    auction.guid,
                    auctionBiddingSettings
                )
                // auction.price must be non-null here; the !! throws otherwise.
                auctionBidView.displaySuggests(auction.price!!.value)
                // end displays bid view
            }
        }
    }

    /**
     * Each result swaps the visible panel; BidError alone keeps the current panel and only marks
     * the input.
     */
    fun showBidResults(result: AuctionBidResult) {
        binding.auctionFinishedLayout.isVisible = false

        if (result == BidSuccess) {
            binding.auctionLayout.isVisible = false

            binding.auctionBidResultLayout.isVisible = true
            binding.auctionSuccessImage.isVisible = true
            binding.auctionBidResultTitle.isVisible = true
            binding.auctionBidResultTitle.text = context.getString(R.string.auction_bid_success_title)

            binding.auctionBidResultDescription.text = context.getString(R.string.auction_bid_success_text)

            binding.auctionBidResultMainBtn.isVisible = true
            binding.auctionBidResultMainBtn.setOnClickListener { dismiss() }
            binding.auctionBidResultMainBtn.text = context.getString(R.string.okay_thanks)

            binding.auctionBidResultSecondaryBtn.isVisible = false
        } else if (result == BidAuctionFinished) {
            setFinishedStatus()
        } else if (result is BidRechargeBalance) {
            // For the examples below the shortfall is requireAmount - balanceAmount, e.g. require
            // 5000 with balance 3000 gives 2000.
            binding.auctionLayout.isVisible = false

            binding.auctionBidResultLayout.isVisible = true
            binding.auctionSuccessImage.isVisible = false
            binding.auctionBidResultTitle.isVisible = true

            binding.auctionBidResultTitle.text = context.getString(R.string.bid_result_recharge_balance_title, result.percent)
            binding.auctionBidResultDescription.text = context.getString(
                R.string.bid_result_recharge_balance_description,
                currencySymbol,
                result.balanceAmount,
                result.bidAmount.toLong(),
                result.requireAmount - result.balanceAmount
            )

            binding.auctionBidResultMainBtn.isVisible = true
            binding.auctionBidResultMainBtn.text = context.getString(
                R.string.recharge_your_balance_for_amount,
                currencySymbol,
                result.requireAmount - result.balanceAmount
            )

            // Passes the bid, the shortfall, the balance and the percent to the listener, logs the
            // click with the auction id, then closes.
            binding.auctionBidResultMainBtn.setOnClickListener {
                listener.openRechargePage(
                    result.bidAmount,
                    result.requireAmount - result.balanceAmount,
                    result.balanceAmount,
                    result.percent
                )
                JijiApp.app().eventsManager.log(Event.AuctionRechargeBalanceClicked(auction.id))
                dismiss()
            }

            binding.auctionBidResultSecondaryBtn.isVisible = true
            binding.auctionBidResultSecondaryBtn.text = context.getString(R.string.choose_another_amount)
            // Returns to the bid form without rebinding, so the form keeps its earlier state.
            binding.auctionBidResultSecondaryBtn.setOnClickListener {
                binding.auctionLayout.isVisible = true
                binding.auctionBidResultLayout.isVisible = false
            }
        } else if (result is BidChanged) {
            binding.auctionLayout.isVisible = false

            binding.auctionBidResultLayout.isVisible = true
            binding.auctionSuccessImage.isVisible = false

            binding.auctionBidResultTitle.isVisible = true
            binding.auctionBidResultTitle.text = context.getString(
                R.string.highest_bid_was_changed,
                currencySymbol,
                result.maxBid
            )

            binding.auctionBidResultDescription.isVisible = true
            binding.auctionBidResultDescription.text = context.getText(R.string.you_can_place_higher_amount)

            binding.auctionBidResultMainBtn.isVisible = false

            binding.auctionBidResultSecondaryBtn.isVisible = true
            binding.auctionBidResultSecondaryBtn.text = context.getString(R.string.choose_another_amount)
            binding.auctionBidResultSecondaryBtn.setOnClickListener {
                // Restyles the highest-bid label to show the new top bid; a later onBind rewrites
                // its text but leaves this background and colour as set here.
                binding.tvHighestBid.background = ContextCompat.getDrawable(context, R.drawable.shape_dblue_r4)
                binding.tvHighestBid.setTextColor(ContextCompat.getColor(context, R.color.white_or_black))
                binding.tvHighestBid.text = context.getString(
                    R.string.highest_bid_currency_amount,
                    currencySymbol,
                    result.maxBid
                )

                binding.auctionLayout.isVisible = true
                binding.auctionBidResultLayout.isVisible = false
            }
        } else if (result is BidError) {
            // The error is shown inside the bid view; panel visibility is left unchanged.
            binding.auctionBidView.setError(result.error)
        }
    }

    /**
     * Shows only the finished panel, whose button closes the dialog.
     */
    private fun setFinishedStatus() {
        binding.auctionFinishedLayout.isVisible = true
        binding.auctionLayout.isVisible = false
        binding.auctionBidResultLayout.isVisible = false
        binding.bFinishedAuction.setOnClickListener { dismiss() }
        if (!isFinishedStateTracked) {
            isFinishedStateTracked = true
            JijiApp.app().globalScreenViewsTracker.trackPopupView("BidFailedAuctionFinished")
        }
    }

    /**
     * Anchors the window to the bottom, removes margins, stretches it horizontally and pans the
     * content when the keyboard opens; if copying the current attributes fails, the error is
     * printed and default params are used.
     */
    private fun setupWindow() {
        window?.let {
            val windowAttrs = WindowManager.LayoutParams()

            try {
                windowAttrs.copyFrom(it.attributes)
            } catch (x: Exception) {
                x.printStackTrace()
            }

            windowAttrs.horizontalMargin = 0f
            windowAttrs.verticalMargin = 0f
            windowAttrs.gravity = Gravity.BOTTOM
            windowAttrs.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            windowAttrs.horizontalWeight = 1f

            it.attributes = windowAttrs
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    /**
     * Matched by guid; the status is written into the passed auction, and that instance, not the
     * one given to the constructor, is rebound.
     */
    override fun onStatusChanged(auction: Auction, newStatus: String) {
        if (this.auction.guid == auction.guid) {
            auction.state?.let {
                it.status = newStatus
            }

            onBind(auction)
        }
    }

    /**
     * Unsubscribes and stops the timer before the window closes, so no later status change or tick
     * reaches this dialog.
     */
    override fun dismiss() {
        listener.unsubscribeAuctionStatusChanged(this)
        binding.vTimer.stopTimer()
        super.dismiss()
    }

    fun showMinBidPercent(minBidPercent: Int) {
        binding.auctionBidView.showMinBidPercent(minBidPercent)
    }

    /**
     * Debounces typing: each call cancels the pending job, so only an amount left unchanged for
     * 200 ms is applied, e.g. calls at 0 and 100 ms lead to one rebind at 300 ms using the second
     * amount.
     */
    fun onBidValueChanged(amount: BigDecimal) {
        delayedShowItemsJob?.cancel()

        // Debounces bid changes before re-binding the dialog.
        delayedShowItemsJob = uiScope.launch {
            delay(200)
            currentBid = amount

            onBind(auction)
        }
    }
}
