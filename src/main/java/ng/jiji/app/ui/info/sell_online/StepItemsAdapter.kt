/*
 * Binds each StepItem to a row of a vertical timeline: a tinted circle with lines above and below,
 * an emoji, a title and a subtitle. One layout is inflated for every view type. Step numbers come
 * from SellOnlineViewModel's constants and decide two things: which rows drop their outer lines,
 * and which strings each row shows. For the four known steps, onBind sets tint, visibility, title
 * styling and texts on every call, so a recycled view does not keep them from a row it showed
 * before.
 */
package ng.jiji.app.ui.info.sell_online

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemSellOnlineStepBinding
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.ctx
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.getColorStateListCompat

class StepItemsAdapter : ItemsListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        // viewType is ignored; this matches StepItem.type, which always returns the same layout.
        val view = parent.inflateAsChild(R.layout.item_sell_online_step)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : InnerItemViewHolder<StepItem>(itemView) {

        /**
         * The binding is created once per holder and reused for every later bind.
         */
        private val binding = ItemSellOnlineStepBinding.bind(itemView)

        /**
         * The strike-through bit is added with OR when the row is completed and removed with AND
         * of its inverse otherwise. Other paint flags on the title stay as they were.
         */
        override fun onBind(item: StepItem) {
            // Highlight indicator circle and lines
            when {
                // Only a row that is neither completed nor next is grey. For example, with no
                // profile, install (true, false) and sign-up (false, true) get the primary tint,
                // while post-ad and get-calls, both (false, false), are grey.
                !item.completed && !item.nextStep -> {
                    binding.vLinePreviousStep.backgroundTintList = ctx.getColorStateListCompat(R.color.neutral5)
                    binding.vCircleStep.backgroundTintList = ctx.getColorStateListCompat(R.color.neutral5)
                    binding.vLineNextStep.backgroundTintList = ctx.getColorStateListCompat(R.color.neutral5)
                }
                else -> {
                    binding.vLinePreviousStep.backgroundTintList = ctx.getColorStateListCompat(R.color.primary10)
                    binding.vCircleStep.backgroundTintList = ctx.getColorStateListCompat(R.color.primary10)
                    binding.vLineNextStep.backgroundTintList = ctx.getColorStateListCompat(R.color.primary10)
                }
            }

            // Hide previous line for first step
            binding.vLinePreviousStep.isVisible = item.step != SellOnlineViewModel.STEP_INSTALL

            // Hide next fill circle if not next step
            binding.vCircleNextStep.isVisible = item.nextStep

            // Hide next line for last step
            binding.vLineNextStep.isVisible = item.step != SellOnlineViewModel.STEP_GET_CALLS

            // Strike through step title if completed
            binding.tvTitle.paintFlags = if(item.completed) binding.tvTitle.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                else binding.tvTitle.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            // Completed titles use primary30; all others use neutral80.
            binding.tvTitle.setTextColor(ctx.getColorCompat(if(item.completed) R.color.primary30 else R.color.neutral80))

            // Bind data for each step
            when(item.step) {
                SellOnlineViewModel.STEP_INSTALL -> {
                    binding.tvEmoji.text = ctx.getString(R.string.emoji_done)
                    binding.tvTitle.text = ctx.getString(R.string.sell_online_step_1_title)
                    binding.tvSubtitle.text = ctx.getString(R.string.sell_online_step_1_description)
                }

                // A done emoji replaces the lock once sign-up is completed, which happens when a
                // profile exists.
                SellOnlineViewModel.STEP_SIGN_UP -> {
                    binding.tvEmoji.text = ctx.getString(
                        if(item.completed) {
                            R.string.emoji_done
                        }
                        else {
                            R.string.emoji_lock
                        }
                    )
                    binding.tvTitle.text = ctx.getString(R.string.sell_online_step_2_title)
                    binding.tvSubtitle.text = ctx.getString(R.string.sell_online_step_2_description)
                    binding.tvSubtitle.text = ctx.getString(
                        if(item.completed) {
                            R.string.sell_online_step_1_description
                        }
                        else {
                            R.string.sell_online_step_2_description
                        }
                    )
                }

                SellOnlineViewModel.STEP_POST_AD -> {
                    // Shows the done emoji when completed and the plus emoji otherwise.
                    binding.tvEmoji.text = ctx.getString(if(item.completed)  R.string.emoji_done else R.string.emoji_plus)
                    binding.tvTitle.text = ctx.getString(R.string.sell_online_step_3_title)
                    binding.tvSubtitle.text = ctx.getString(R.string.sell_online_step_3_description)
                }

                SellOnlineViewModel.STEP_GET_CALLS -> {
                    binding.tvEmoji.text = ctx.getString(R.string.emoji_money)
                    binding.tvTitle.text = ctx.getString(R.string.sell_online_step_4_title)
                    binding.tvSubtitle.text = ctx.getString(R.string.sell_online_step_4_description)
                }
            }
        }
    }
}
