/*
 * Renders StepsItem rows in a list and passes button taps to the listener given to the
 * constructor. onCreateViewHolder picks a holder by the layout id that arrives as the view type,
 * and hands any other id to the parent adapter. Each holder binds its views once when it is built,
 * then onBind sets the text and visibility of the views it shows, so a recycled view keeps no
 * state from its previous item that matters. Taps reach OnClickListener without the bound item.
 */
package ng.jiji.app.ui.pro_sales.steps

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemStepsButtonsBinding
import ng.jiji.app.databinding.ItemStepsStepBinding
import ng.jiji.app.databinding.ItemStepsTitleBinding
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.ctx
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.getColorStateListCompat
import ng.jiji.app.ui.util.ext.setOnClick

class StepsItemsAdapter(val listener: OnClickListener) : ItemsListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        val view = parent.inflateAsChild(viewType)
        // viewType is a layout id and matches the type of one StepsItem kind.
        return when (viewType) {
            R.layout.item_steps_title -> TitleViewHolder(view)
            R.layout.item_steps_step -> StepViewHolder(view)
            R.layout.item_steps_buttons -> ButtonsViewHolder(view)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    inner class ButtonsViewHolder(itemView: View) :
        InnerItemViewHolder<StepsItem.Buttons>(itemView) {
        private val binding = ItemStepsButtonsBinding.bind(itemView)

        /**
         * Click handlers are set once per holder rather than in onBind, because they need no item
         * data.
         */
        init {
            binding.bMain.setOnClick { listener.onMainClick() }
            binding.bSecond.setOnClick { listener.onSecondClick() }
        }

        override fun onBind(item: StepsItem.Buttons) {
            // Falls back to the string resource when the main button has no label
            binding.bMain.text =
                item.main?.label
                    ?: item.mainResId.takeIf { it > 0 }?.let { ctx.getString(it) }
            // The main button is hidden only when it has neither a response button nor a positive
            // resource id. For example, main = null with the default mainResId = 0 gives GONE,
            // while main = null with a positive id shows that string.
            binding.bMain.visibility =
                if (item.main == null && item.mainResId <= 0) View.GONE else View.VISIBLE
            binding.bSecond.text = item.second?.label
            binding.bSecond.visibility = if (item.second == null) View.GONE else View.VISIBLE
        }
    }

    inner class StepViewHolder(itemView: View) : InnerItemViewHolder<StepsItem.Step>(itemView) {
        private val binding = ItemStepsStepBinding.bind(itemView)
        override fun onBind(item: StepsItem.Step) {
            // Completed steps and the next step get the primary tint on both connector lines and
            // the circle, and every other step gets the neutral tint. Both branches set all three
            // views, so a recycled row never keeps an old tint.
            if (item.completed || item.nextStep) {
                binding.vLinePreviousStep.backgroundTintList =
                    ctx.getColorStateListCompat(R.color.primary10)
                binding.vCircleStep.backgroundTintList =
                    ctx.getColorStateListCompat(R.color.primary10)
                binding.vLineNextStep.backgroundTintList =
                    ctx.getColorStateListCompat(R.color.primary10)
            } else {
                binding.vLinePreviousStep.backgroundTintList =
                    ctx.getColorStateListCompat(R.color.neutral5)
                binding.vCircleStep.backgroundTintList =
                    ctx.getColorStateListCompat(R.color.neutral5)
                binding.vLineNextStep.backgroundTintList =
                    ctx.getColorStateListCompat(R.color.neutral5)
            }

            binding.tvEmoji.visibility = View.VISIBLE
            binding.tvEmoji.text = item.emoji

            // The first step has no previous-step line and the last has no next-step line. Only
            // the step marked next shows the extra circle.
            binding.vLinePreviousStep.visibility = if (item.firstStep) View.GONE else View.VISIBLE
            binding.vCircleNextStep.visibility = if (item.nextStep) View.VISIBLE else View.GONE
            binding.vLineNextStep.visibility = if (item.lastStep) View.GONE else View.VISIBLE

            binding.tvTitle.text = item.title
            // Only the strike-through flag is toggled and other paint flags are kept; it is cleared
            // when a recycled view is rebound for an unfinished step.
            binding.tvTitle.paintFlags =
                if (item.completed) binding.tvTitle.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                else binding.tvTitle.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            // The colour changes together with the strike-through: primary30 for completed steps
            // and neutral80 for the rest.
            binding.tvTitle.setTextColor(
                ctx.getColorCompat(if (item.completed) R.color.primary30 else R.color.neutral80)
            )

            binding.tvSubtitle.text = item.subtitle
            // An empty subtitle collapses its view instead of leaving a blank line.
            binding.tvSubtitle.visibility = if (item.subtitle.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    inner class TitleViewHolder(itemView: View) : InnerItemViewHolder<StepsItem.Title>(itemView) {
        private val binding = ItemStepsTitleBinding.bind(itemView)
        override fun onBind(item: StepsItem.Title) {
            binding.tvTitle.text = item.title
        }
    }

    /**
     * Each method fires once per tap on its button and carries no item, so the caller must track
     * which buttons it supplied.
     */
    interface OnClickListener {
        fun onMainClick()
        fun onSecondClick()
    }
}
