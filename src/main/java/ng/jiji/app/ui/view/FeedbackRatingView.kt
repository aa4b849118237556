/*
 * Shows a numeric rating, a review count and five stars; the rating is rounded to the nearest
 * half, and that value decides whether each star is filled, half or grey.
 */
package ng.jiji.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import kotlin.math.roundToInt
import ng.jiji.app.R
import ng.jiji.app.databinding.ViewFeedbackRatingBinding
import ng.jiji.app.ui.util.ext.getColorCompat

class FeedbackRatingView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defaultStyleAttr) {

    val binding: ViewFeedbackRatingBinding

    init {
        orientation = HORIZONTAL
        // Passes this layout as the parent, so the inflated children are attached directly to it.
        binding = ViewFeedbackRatingBinding.inflate(LayoutInflater.from(context), this)
    }

    fun bind(rating: Double, total: Int) {
        // The text shows the unrounded value, while the stars use the rounded one.
        binding.tvRate.text = rating.toString()
        binding.tvCount.text = context.getString(R.string.feedback_based, total)
        // Rounds to the nearest 0.5: 3.7 becomes 7.4, which rounds to 7 and divides back to 3.5.
        val roundedRating = (rating / 0.5).roundToInt() / 2.0
        setStar(binding.ivRate1, 0, roundedRating)
        setStar(binding.ivRate2, 1, roundedRating)
        setStar(binding.ivRate3, 2, roundedRating)
        setStar(binding.ivRate4, 3, roundedRating)
        setStar(binding.ivRate5, 4, roundedRating)
    }

    private fun setStar(view: ImageView, position: Int, roundedRating: Double) {
        // With 3.5, positions 0 to 2 get a diff of at least 1 and are filled, position 3 gets 0.5
        // and is half, and position 4 gets -0.5 and is grey; any rating above 5 fills all five
        // stars.
        val diff = roundedRating - position
        if (diff >= 1) {
            view.setImageResource(R.drawable.ic_star_filled)
            view.setColorFilter(context.getColorCompat(R.color.secondary50))
        } else if (diff >= 0.5) {
            view.setImageResource(R.drawable.ic_star_half)
            view.setColorFilter(context.getColorCompat(R.color.secondary50))
        } else {
            view.setImageResource(R.drawable.ic_star_filled)
            view.setColorFilter(context.getColorCompat(R.color.neutral10))
        }
    }

}
