/*
 * Bottom navigation bar that inflates its tab layout and forwards each tab tap to a single
 * Listener. It restyles tabs as the selection changes. showTabs swaps between the agent tab set
 * and the consumer tab set. selectTab keeps one highlighted tab by un-highlighting the previous
 * tab before highlighting the new one. The badge methods update the saved and message counters.
 * show slides the whole bar in or out by animating its bottom margin, so its layout params must be
 * castable to LayoutParams.
 */
package ng.jiji.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout
import ng.jiji.app.R
import ng.jiji.app.databinding.ViewBottomTabBarBinding
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.setOnClick
import kotlin.math.min

class BottomTabBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Listener {

        fun onTabClick(tab: BottomTab)

        fun onDebugHostsClick()

    }

    /**
     * Only one listener is kept, so a later setListener replaces the earlier one. Taps made before
     * any listener is set are dropped.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    private val binding = ViewBottomTabBarBinding.inflate(LayoutInflater.from(context), this)

    private val colorNeutral80 = context.getColorCompat(R.color.neutral80)
    private val colorPrimary50 = context.getColorCompat(R.color.primary50)

    /**
     * Null means no tab is highlighted. selectTab uses this to restyle only the previous tab and
     * the new one.
     */
    private var selectedTab: BottomTab? = null

    /**
     * Starts true, so a first show(true) does nothing. Only a change of value animates.
     */
    private var showBar: Boolean = true

    init {
        orientation = VERTICAL

        // Each tap only reports the tab. Highlighting waits for a selectTab call from outside.
        binding.llHome.setOnClick { listener?.onTabClick(BottomTab.Home) }
        binding.flSaved.setOnClick { listener?.onTabClick(BottomTab.Saved) }
        binding.llPostAd.setOnClick { listener?.onTabClick(BottomTab.PostAd) }
        binding.flMessages.setOnClick { listener?.onTabClick(BottomTab.Messages) }
        binding.llProfile.setOnClick { listener?.onTabClick(BottomTab.Profile) }

        binding.llAgentCompanies.setOnClick { listener?.onTabClick(BottomTab.AgentCompanies) }
        binding.llAgentReports.setOnClick { listener?.onTabClick(BottomTab.AgentReports) }
        binding.llAgentAppointments.setOnClick { listener?.onTabClick(BottomTab.AgentAppointments) }

        // Layout editor preview: consumer tabs are shown, Profile ends up selected after Home is
        // deselected, and the badges read "+1" and "99".
        if (isInEditMode) {
            showTabs(false)
            selectTab(BottomTab.Home)
            selectTab(BottomTab.Profile)
            showSavedBadge(1)
            showMessagesBadge(100)
        }
    }

    private fun debugHostsClickHandler(view: View): Boolean {
        listener?.onDebugHostsClick()
        return true
    }

    /**
     * Messages and Profile are not touched here, so they stay visible in both modes.
     */
    fun showTabs(isAgent: Boolean) {
        binding.llAgentCompanies.visibility = if (isAgent) VISIBLE else GONE
        binding.llAgentReports.visibility = if (isAgent) VISIBLE else GONE
        binding.llAgentAppointments.visibility = if (isAgent) VISIBLE else GONE
        binding.llHome.visibility = if (isAgent) GONE else VISIBLE
        binding.flSaved.visibility = if (isAgent) GONE else VISIBLE
        binding.llPostAd.visibility = if (isAgent) GONE else VISIBLE
    }

    fun selectTab(tab: BottomTab?) {
        // Passing the already selected tab, or null twice, changes nothing.
        if (selectedTab != tab) {
            // The previous tab is un-highlighted first so at most one tab is styled as selected.
            selectedTab?.let { selectTab(it, false) }
            selectedTab = tab
            tab?.let { selectTab(it, true) }
        }
    }

    private fun selectTab(tab: BottomTab, select: Boolean) {
        // Tint and text share one color: primary when selected, neutral otherwise. Tabs with
        // filled and outlined icons also swap images, while PostAd, AgentReports and
        // AgentAppointments only change tint.
        val color = if (select) colorPrimary50 else colorNeutral80
        if (tab is BottomTab.Home) {
            binding.ivHome.setColorFilter(color)
            binding.ivHome.setImageResource(if (select) R.drawable.tab_home_filled else R.drawable.tab_home_outlined)
            binding.tvHome.setTextColor(color)

        } else if (tab is BottomTab.Saved) {
            binding.ivSaved.setColorFilter(color)
            binding.ivSaved.setImageResource(if (select) R.drawable.ic_bookmark_filled else R.drawable.ic_bookmark)
            binding.tvSaved.setTextColor(color)

        } else if (tab is BottomTab.PostAd) {
            binding.ivPostAd.setColorFilter(color)
            binding.tvPostAd.setTextColor(color)

        } else if (tab is BottomTab.Messages) {
            binding.ivMessages.setColorFilter(color)
            binding.ivMessages.setImageResource(if (select) R.drawable.tab_messages_filled else R.drawable.tab_messages)
            binding.tvMessages.setTextColor(color)

        } else if (tab is BottomTab.Profile) {
            binding.ivProfile.setColorFilter(color)
            binding.ivProfile.setImageResource(if (select) R.drawable.tab_user_a else R.drawable.tab_user)
            binding.tvProfile.setTextColor(color)

        } else if (tab is BottomTab.AgentCompanies) {
            binding.ivCompanies.setColorFilter(color)
            // The agent companies tab reuses the home icon pair.
            binding.ivCompanies.setImageResource(if (select) R.drawable.tab_home_filled else R.drawable.tab_home_outlined)
            binding.tvCompanies.setTextColor(color)

        } else if (tab is BottomTab.AgentReports) {
            binding.ivReports.setColorFilter(color)
            binding.tvReports.setTextColor(color)

        } else if (tab is BottomTab.AgentAppointments) {
            binding.ivAppointments.setColorFilter(color)
            binding.tvAppointments.setTextColor(color)

        }
    }

    fun showSavedBadge(count: Int) {
        // Zero or negative counts hide the badge, but the text is still set. For example, 3 gives
        // "+3".
        binding.tvSavedCount.visibility = if (count > 0) VISIBLE else GONE
        binding.tvSavedCount.text = String.format("+%d", count)
    }

    fun showMessagesBadge(count: Int) {
        binding.tvMessagesCount.visibility = if (count > 0) VISIBLE else GONE
        // Capped at two digits, so 100 shows "99" while 5 shows "5".
        binding.tvMessagesCount.text = min(count, 99).toString()
    }

    fun show(flag: Boolean) {
        if (showBar != flag) {
            showBar = flag
            // slides the bar in or out by animating its bottom margin
            val animation = object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                    // The offset grows from 0 to the bar height as the animation runs.
                    val offset = (interpolatedTime * height).toInt()
                    (layoutParams as LayoutParams).apply {
                        // Showing moves the margin from minus the height up to 0, and hiding moves
                        // it from 0 down to minus the height. For example, with height 56, showing
                        // at half time gives 28 - 56 = -28.
                        bottomMargin = if (showBar) {
                            offset - this@BottomTabBarView.height
                        } else {
                            0 - offset
                        }
                    }.also {
                        // Reassigning layoutParams requests a new layout, so the margin change
                        // takes effect on each frame.
                        layoutParams = it
                    }
                }
            }.apply {
                // Showing takes 150 ms and hiding takes 300 ms.
                duration = if (showBar) 150 else 300
            }
            // Cancels any slide in progress, so a quick toggle starts the new direction at once.
            clearAnimation()
            startAnimation(animation)
        }
    }

    /**
     * Returns the view for Saved, PostAd or Messages, and null for every other tab.
     */
    fun getTabView(tab: BottomTab): View? {
        return if (tab == BottomTab.Saved) {
            binding.flSaved
        } else if (tab == BottomTab.PostAd) {
            binding.llPostAd
        } else if (tab == BottomTab.Messages) {
            binding.flMessages
        } else {
            null
        }
    }
}
