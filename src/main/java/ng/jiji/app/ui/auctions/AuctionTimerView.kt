/*
 * A text view that shows an auction countdown, driven by a CountDownTimer that ticks once a
 * second. startTimer picks the mode from the status: a countdown to the start for waiting, a
 * countdown to the end for active, or a fixed "MMM dd" date for finished. When a countdown ends,
 * the timer is cleared and the callback receives the guid and the next status. stopTimer cancels a
 * running countdown and clears the timer.
 */
package ng.jiji.app.ui.auctions

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ng.jiji.app.JijiApp
import ng.jiji.app.R

class AuctionTimerView @JvmOverloads constructor(
    context: Context,
        attrs: AttributeSet?               = null,
        defStyle: Int                      = 0
) : AppCompatTextView(context, attrs, defStyle) {

    /**
     * Non-null only while a countdown runs; startTimer does nothing while it is set.
     */
    internal var timer          : CountDownTimer?                = null
    private      val dayOfMonthFormatter = SimpleDateFormat("MMM dd", Locale.getDefault())

    fun startTimer(start: Long, end: Long, status: String?, guid: String, callback: OnTimerFinished) {
        // A second call during a countdown is ignored even with a different status or guid, so a
        // caller rebinding the view must call stopTimer first.
        if (timer != null) return
        // Durations are measured against server time, so an end 10000 ms after server now gives a
        // 10-second countdown.
        val time = JijiApp.app().timeProvider.currentServerTime
        when (status) {
            AuctionTabs.ACTIVE   -> auctionStartedTimer(end - time, guid, callback)
            AuctionTabs.FINISHED -> auctionFinished(end)
            // SOON and any other status fall through without changing the text or starting a
            // timer.
            AuctionTabs.WAITING  -> auctionWaitingTimer(start - time, guid, callback)
        }
    }

    fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    private fun auctionWaitingTimer(time: Long, guid: String, callback: OnTimerFinished) {
        timer = object : CountDownTimer(time, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                val formatted = formattedTime(context, millisUntilFinished)
                text = context.getString(R.string.auction_timer_starts_in, formatted)
            }

            override fun onFinish() {
                // The timer is cleared before the callback runs, so a startTimer call made from
                // the callback passes the guard.
                timer = null
                callback.onTimerFinished(guid, AuctionTabs.ACTIVE)
            }
        }.also { it.start() }
    }

    private fun auctionStartedTimer(endTime: Long, guid: String, callback: OnTimerFinished) {
        timer = object : CountDownTimer(endTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val formatted = formattedTime(context, millisUntilFinished)
                text = context.getString(R.string.auction_timer_left, formatted)
            }

            override fun onFinish() {
                timer = null
                callback.onTimerFinished(guid, AuctionTabs.FINISHED)
            }
        }.also { it.start() }
    }

    private fun auctionFinished(endTime: Long) {
        // endTime is formatted as epoch milliseconds with the default locale's month name.
        text = dayOfMonthFormatter.format(Date(endTime))
    }

}
