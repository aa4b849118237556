/*
 * Header block above the document list that shows progress text and toggles the intro button and
 * verified labels from a verified count and a total. The intro button's handler is wired once at
 * construction, while displayStepsDone can run again whenever the counts change.
 */
package ng.jiji.app.pages.auction_docs.views.documents

import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible

import ng.jiji.app.R
import ng.jiji.app.views.cells.TypedViewHolder

class AuctionVerifyDocsHeader(
    view: View,
    auctionIntroClickListener: () -> Unit
) : TypedViewHolder(view, layoutRes) {

    companion object {
        private val layoutRes = R.layout.block_auction_verify_docs_header
        val layout get() = layoutRes
    }

    private val textView: TextView = view.findViewById(R.id.text)
    private val auctionIntroButton: View = view.findViewById(R.id.what_is_auction)
    private val verifiedTextView: TextView = view.findViewById(R.id.verified)
    private val verifiedSubtitleView: TextView = view.findViewById(R.id.verified_subtitle)

    init {
        auctionIntroButton.setOnClickListener { auctionIntroClickListener() }
    }

    fun displayStepsDone(stepsDone: Int, totalSteps: Int) {
        // A non-positive total or a negative count hides all four views, e.g. an empty list gives
        // (0, 0).
        if (totalSteps <= 0 || stepsDone < 0) {
            textView.isVisible = false
            auctionIntroButton.isVisible = false
            verifiedTextView.isVisible = false
            verifiedSubtitleView.isVisible = false
        } else {
            textView.isVisible = true
            // 0 and 1 are matched before any comparison with totalSteps, so (1, 1) still shows the
            // step 2 text; only counts of 2 or more can reach the congratulations state.
            when (stepsDone) {
                0 -> {
                    textView.setText(R.string.auction_verify_docs_step1)
                    auctionIntroButton.isVisible = true
                    verifiedTextView.isVisible = false
                    verifiedSubtitleView.isVisible = false
                }
                1 -> {
                    textView.setText(R.string.auction_verify_docs_step2)
                    auctionIntroButton.isVisible = false
                    verifiedTextView.isVisible = false
                    verifiedSubtitleView.isVisible = false
                }
                else -> {
                    // E.g. (3, 5) shows the step 3 text, while (5, 5), or any count above the
                    // total, shows the congratulations text with both verified labels.
                    if (stepsDone < totalSteps) {
                        textView.setText(R.string.auction_verify_docs_step3)
                        auctionIntroButton.isVisible = false
                        verifiedTextView.isVisible = false
                        verifiedSubtitleView.isVisible = false
                    } else {
                        textView.setText(R.string.congrats)
                        auctionIntroButton.isVisible = false
                        verifiedTextView.isVisible = true
                        verifiedSubtitleView.isVisible = true
                    }
                }
            }
        }
    }
}
