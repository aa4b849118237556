/*
 * A vertical layout that lets a user type, step or pick an auction bid, check it and pass it to an
 * OnAuctionBidListener. displayBidView wires the Make Bid button, the plus and minus buttons and a
 * text watcher. They all read the amount back from the field through newBidAmount and compare it
 * with the cached highestBid and the bidding settings. displaySuggests reads the same cached
 * highestBid and settings to build quick-bid chips, so it depends on displayBidView having run
 * first. showTimerToStart separately holds the bid button disabled with a countdown until the
 * auction starts.
 */
package ng.jiji.app.ui.auctions

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import kotlin.math.round
import kotlin.math.roundToInt

import ng.jiji.analytics.events.Event
import ng.jiji.app.JijiApp
import ng.jiji.app.R
import ng.jiji.app.api.model.response.AuctionSettingsResponse
import ng.jiji.app.databinding.AuctionBidViewBinding
import ng.jiji.app.databinding.ItemAuctionBidSuggestBinding
import ng.jiji.app.ui.util.ext.setEnable
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.util.ext.showKeyboard

class AuctionBidView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Groups digits with commas and drops decimals, using US symbols whatever the device locale,
     * so 1234567 becomes "1,234,567"; newBidAmount strips the commas back out.
     */
    private val decimalFormat =
        DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.US))

    private var timer: CountDownTimer? = null

    private var highestBid: BigDecimal? = null
    private var initialBid: BigDecimal? = null

    private var listener: OnAuctionBidListener? = null

    private var currencySymbol: String = ""

    private var auctionBiddingSettings: AuctionSettingsResponse.AuctionBiddingSettings? = null
    private var desiredPrice: BigDecimal? = null

    private var suggestedAmount: String? = null

    /**
     * Makes the bid-type analytics event fire at most once for this view instance.
     */
    private var isBidEditedOnce: Boolean = false
    /**
     * Kept so a repeated displayBidView call can detach the previous watcher before adding a new
     * one; otherwise each call would stack another watcher on the field.
     */
    private var lastTextChangeListener: TextWatcher? = null
    /**
     * Last value sent to onBidValueChanged, so the listener hears only real changes.
     */
    private var lastNotifiedBit: BigDecimal? = null
    var auctionId: Long? = null
    var auctionGuid: String? = null

    /**
     * Inflated with this view as parent, so the layout is attached directly to it.
     */
    val binding = AuctionBidViewBinding.inflate(LayoutInflater.from(context), this)
    val etBid: EditText
        get() = binding.tilBid.editText!!

    init {
        orientation = VERTICAL
        currencySymbol = resources.getString(R.string.currency_symbol)
    }

    /**
     * initialBid lets the watcher tell this programmatic value apart from a user edit; setText
     * fires the watcher, which reformats the plain string with separators.
     */
    fun setValue(value: BigDecimal) {
        initialBid = value
        etBid.setText(value.toPlainString())
        etBid.setSelection(etBid.length())
    }

    fun setListener(listener: OnAuctionBidListener) {
        this.listener = listener
    }

    fun setError(errorText: String) {
        binding.tvBidError.visibility = VISIBLE
        binding.tvBidError.text = errorText
    }

    /**
     * minBid and guid are captured by the click lambdas and stay fixed until the next call, while
     * highestBid and the settings are cached in fields for the helper methods.
     */
    fun displayBidView(
        bid: BigDecimal?,
        minBid: BigDecimal?,
        guid: String,
        auctionBiddingSettings: AuctionSettingsResponse.AuctionBiddingSettings?,
    ) {
        binding.clBid.visibility = VISIBLE
        binding.bBid.text = context.getString(R.string.auction_timer_place_bid)
        binding.bBid.visibility = VISIBLE
        this.highestBid = bid
        this.auctionBiddingSettings = auctionBiddingSettings

        binding.bBid.setEnable(newBidAmount() > BigDecimal.ZERO)
        binding.bBid.setOnClick(intervalMillis = 1000) {
            val newBidAmount = newBidAmount()
            when {
                newBidAmount <= BigDecimal.ZERO -> {
                    binding.tilBid.error = context.getString(R.string.field_required)
                }
                // Amounts that do not exceed the highest bid are rejected.
                highestBid != null && newBidAmount <= highestBid!! -> {
                    binding.tilBid.error =
                        context.getString(R.string.bid_amount_should_be_more_then_latest,
                            decimalFormat.format(highestBid))
                }
                // The minimum is checked only after the highest-bid check passes; with highest
                // 5,000 and minBid 6,000, a bid of 5,500 gets the minimum error.
                minBid != null && newBidAmount < minBid -> {
                    binding.tilBid.error =
                        context.getString(R.string.bid_amount_should_be_more_then_min,
                            decimalFormat.format(minBid))
                }
                else -> {
                    // The flag is true only when the field text exactly equals the last chip
                    // string, such as "66,000".
                    listener?.onMakeBidClick(guid,
                        newBidAmount(),
                        etBid.text?.toString().equals(suggestedAmount))
                }
            }
        }

        if (lastTextChangeListener != null) {
            etBid.removeTextChangedListener(lastTextChangeListener)
        }
        val watcher = object : TextWatcher {

            // setText inside afterTextChanged fires afterTextChanged again; this flag makes that
            // nested call return right after hiding the error.
            private var editing = false
            private var oldBid: BigDecimal? = null

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int,
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.tvBidError.visibility = GONE
                if (editing) return

                val newBid = newBidAmount()
                // A change that leaves the digits the same returns here without notifying or
                // reformatting.
                if (newBid == oldBid) return
                oldBid = newBid
                binding.bBid.setEnable(newBid > BigDecimal.ZERO)
                binding.tilBid.error = null

                // Floor for the minus button: with highest 10,000, minStep 500 and minBid 8,000 it
                // is 10,500, so decreasing is enabled only above 10,500.
                val minimumNextBid = (minimumNextBid() ?: BigDecimal.ONE)
                    .coerceAtLeast(minBid ?: BigDecimal.ONE)
                binding.bDecreaseBid.setEnable(newBid > minimumNextBid)

                // Null when the field has no valid selection, in which case the cursor goes to the
                // end after reformatting.
                var cursorPosition = etBid.selectionEnd.takeIf { it >= 0 }
                    ?: etBid.selectionStart.takeIf { it >= 0 }

                // Measured before reformatting so the cursor can be shifted by the change in
                // length.
                val oldLength = etBid.text.length
                if (newBid == BigDecimal.ZERO) {
                    if (!s.isNullOrEmpty()) {
                        // Clearing fires the watcher again with empty text; that parses to zero,
                        // equals oldBid and returns early.
                        s.clear()
                    }
                } else {
                    val newFormatted = decimalFormat.format(newBid)
                    val newLength = newFormatted.length
                    if (s?.toString() != newFormatted) {
                        editing = true
                        etBid.setText(newFormatted)
                        if (cursorPosition != null) {
                            // Keeps the cursor beside the same digit: typing "12345" with the
                            // cursor at 5 gives "12,345" of length 6, so the cursor moves to 6.
                            cursorPosition =
                                (cursorPosition + newLength - oldLength).coerceAtLeast(0)
                                    .coerceAtMost(newLength)
                            etBid.setSelection(cursorPosition)
                        } else {
                            etBid.setSelection(newLength)
                        }
                        editing = false
                    }
                }

                // Text set from a chip and the value given to setValue do not count as user edits.
                if (newBid > BigDecimal.ZERO &&
                    etBid.text.toString() != suggestedAmount &&
                    newBid != initialBid
                ) {
                    onBidEditedByUser()
                }

                if (lastNotifiedBit != newBid) {
                    listener?.onBidValueChanged(newBid)
                    lastNotifiedBit = newBid
                }
            }
        }
        lastTextChangeListener = watcher
        etBid.addTextChangedListener(watcher)

        binding.bDecreaseBid.setOnClick {
            val minBid = minBid
            // Without a recommended step the step is zero, so the button only clamps the amount to
            // the floor.
            val step = recommendedStep()?.toBigDecimal() ?: BigDecimal.ZERO
            val newBidAmount = newBidAmount()
            val decreasedAmount = newBidAmount.subtract(step)
            val minimumNextBid = minimumNextBid()

            // For example, 10,700 minus a step of 500 is 10,200, which is raised to the 10,500
            // floor; the plain string is then reformatted by the watcher.
            val coerced = decreasedAmount.coerceAtLeast(minimumNextBid ?: BigDecimal.ONE)
                .coerceAtLeast(minBid ?: BigDecimal.ONE)
            etBid.setText(coerced.toPlainString())

            onBidEditedByUser()
        }
        binding.bDecreaseBid.setEnable(false)
        binding.bIncreaseBid.setOnClick {
            val minBid = minBid
            val step = recommendedStep()?.toBigDecimal() ?: BigDecimal.ZERO
            val newBidAmount = newBidAmount()
            val increasedAmount = newBidAmount.add(step)
            val minimumNextBid = minimumNextBid()

            val coerced = increasedAmount.coerceAtLeast(minimumNextBid ?: BigDecimal.ONE)
                .coerceAtLeast(minBid ?: BigDecimal.ONE)
            etBid.setText(coerced.toPlainString())

            onBidEditedByUser()
        }

        binding.tilBid.prefixText = currencySymbol

        // The hint is shown only when the rounded percent is between 1 and 100, and hidden
        // otherwise.
        auctionBiddingSettings?.bidPercent?.roundToInt()?.let {
            showMinBidPercent(bidPercent = it)
        }
    }

    private fun minimumNextBid(): BigDecimal? {
        val highestBid = this.highestBid ?: return null
        // The configured minStep takes precedence over the price-dependent recommended step; with
        // no highest bid there is no next-bid minimum at all.
        val step: Long = auctionBiddingSettings?.auctionSteps?.minStep
            ?: recommendedStep()
            ?: return null
        return highestBid.add(step.toBigDecimal())
    }

    private fun recommendedStep(): Long? {
        val biggestPrice = biggestPrice
        return auctionBiddingSettings?.auctionSteps?.getRecommendedStep(biggestPrice)
    }

    private val biggestPrice: Long
        get() {
            // The larger of the typed amount and the highest bid, truncated to a whole Long.
            return newBidAmount().coerceAtLeast(highestBid ?: BigDecimal.ZERO).toLong()
        }

    fun displaySuggests(desiredPrice: BigDecimal): Boolean {
        this.desiredPrice = desiredPrice
        binding.llSuggests.visibility = VISIBLE
        val suggestions: MutableList<Number> = ArrayList()
        if (highestBid != null) {
            // Ratio of highest bid to desired price at two decimals, such as 45,000 / 60,000 =
            // 0.75; the rule with the smallest max above 0.75 is chosen, and if none qualifies the
            // chips are hidden and false is returned.
            val percent = highestBid!!.divide(this.desiredPrice!!, 2, RoundingMode.HALF_EVEN)
                .toFloat()
            val suggest =
                if (percent >= 0) auctionBiddingSettings?.auctionSuggests?.rules?.sortedBy { it.max }
                    ?.firstOrNull { percent < it.max } else null
            if (suggest == null) {
                binding.llSuggests.visibility = GONE
                binding.llSuggests.removeAllViews()
                return false
            }
            suggestions.addAll(suggest.valuesRange.orEmpty())
        } else {
            // With no bids yet, the rule with the smallest max supplies the multipliers.
            val rule = auctionBiddingSettings?.auctionSuggests?.rules?.minByOrNull { it.max }
            rule?.valuesRange?.let { suggestions.addAll(it) }
        }

        binding.llSuggests.removeAllViews()
        val inflater = LayoutInflater.from(context)
        for (multiplier in suggestions) {
            val bindingItem = ItemAuctionBidSuggestBinding.inflate(
                inflater, binding.llSuggests, false)
            // Each multiplier is applied to the desired price and rounded to the nearest thousand:
            // 60,000 × 1.1 gives 66,000. The tiny error from converting the multiplier through a
            // double is absorbed by the rounding.
            val bidSum = decimalFormat.format(roundToThousand(this.desiredPrice!!.multiply(
                BigDecimal(multiplier.toDouble()))))
            bindingItem.tvBidSuggest.text = "$currencySymbol $bidSum"
            bindingItem.root.setOnClick { quickBidClicked(bidSum) }
            binding.llSuggests.addView(bindingItem.root)
        }
        return true
    }

    private fun roundToThousand(value: BigDecimal): BigDecimal {
        return (value.toDouble() / 1000).let {
            // kotlin.math.round rounds halves to even, so 2,500 becomes 2,000 and 3,500 becomes
            // 4,000.
            BigDecimal(round(it) * 1000)
        }
    }

    private fun quickBidClicked(bidSum: String) {
        // bidSum is already formatted, so the watcher leaves the text as it is; the Make Bid click
        // later compares the field against suggestedAmount.
        etBid.setText(bidSum)
        suggestedAmount = bidSum
    }

    private fun onBidEditedByUser() {
        if (auctionId != null && !isBidEditedOnce) {
            isBidEditedOnce = true
            JijiApp.app()
                .eventsManager
                .log(Event.AuctionPlaceBidType(advertId = auctionId!!))
        }
    }

    fun showMinBidPercent(bidPercent: Int) {
        // Zero or negative percents hide the hint.
        val percent = bidPercent.coerceAtMost(100)
        if (percent in 1..100) {
            binding.tvMinBidPercentHint.text =
                "%s %s".format(resources.getString(
                    R.string.bid_result_recharge_balance_title,
                    bidPercent), resources.getString(R.string.you_can_refund))
            binding.tvMinBidPercentHint.visibility = VISIBLE
        } else {
            binding.tvMinBidPercentHint.visibility = GONE
        }
    }

    fun showTimerToStart(startTime: Long) {
        binding.bBid.visibility = VISIBLE
        binding.bBid.setEnable(false)
        // A running countdown is kept as it is; the duration is measured against server time, and
        // onFinish clears the field so a later call can start a new one.
        if (timer == null) {
            val totalTimeMs = startTime - JijiApp.app().timeProvider.currentServerTime
            timer = object : CountDownTimer(totalTimeMs, 1000) {
                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    val time = formattedTime(context, millisUntilFinished)
                    binding.bBid.text =
                        context.getString(R.string.auction_timer_place_bid_in, time)
                }

                override fun onFinish() {
                    timer = null
                }
            }.also {
                it.start()
            }
        }
    }

    fun stopTimer() {
        // Clearing the field allows a later showTimerToStart to create a fresh countdown.
        timer?.cancel()
        timer = null
    }

    fun focusBidInput() {
        etBid.showKeyboard()
    }

    /**
     * Only digits survive, so "1,234" parses as 1234 and "12.50" as 1250; empty or digit-free text
     * gives zero.
     */
    fun newBidAmount(): BigDecimal {
        return etBid.text?.toString()
            // Keep only digit characters
            ?.toCharArray()?.filter { it.isDigit() }
            ?.takeIf { it.isNotEmpty() }
            ?.joinToString(separator = "")
            ?.let {
                BigDecimal(it)
            } ?: BigDecimal.ZERO
    }
}
