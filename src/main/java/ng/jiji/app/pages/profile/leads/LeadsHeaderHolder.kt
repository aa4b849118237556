/*
 * Shows the leads statistics header in a list: up to four arc progress views and one clickable
 * count block per lead type. bind first hides every arc and block. If stats are present, it
 * chooses which arcs and colour triples to use from the number of lead types in the stats. It then
 * walks LeadType values in declaration order, filling the next arc and that type's own count
 * block. Each arc shows the share of leads that are no longer new. All four blocks share the
 * listener passed in, and each block that is shown carries its LeadStats as its tag.
 */
package ng.jiji.app.pages.profile.leads

import android.view.View
import android.widget.TextView
import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.ctx
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.views.cells.TypedViewHolder
import ng.jiji.app.views.progress.ArcProgressBar
import ng.jiji.ui_theme.Colors
import ng.jiji.utils.texts.TextUtils

class LeadsHeaderHolder(
  itemView: View,
  listener: View.OnClickListener
) : TypedViewHolder(itemView, R.layout.item_leads_header) {

  /**
   * Views that are missing or are not ArcProgressBar are filtered out, so the list can hold fewer
   * than four. bind indexes positions 1 to 3, and with four or more stats it uses the whole list,
   * so the layout must provide all four arcs for those cases.
   */
  private val progress = listOf(
    itemView.findViewById<View>(R.id.progress1) as? ArcProgressBar,
    itemView.findViewById<View>(R.id.progress2) as? ArcProgressBar,
    itemView.findViewById<View>(R.id.progress3) as? ArcProgressBar,
    itemView.findViewById<View>(R.id.progress4) as? ArcProgressBar,
  ).filterNotNull()
  private val statsBlock = itemView.findViewById<View>(R.id.stats_block)
  private val callbackStatsBlock = itemView.findViewById<View>(R.id.progress_callbacks)
  private val tvCallbacksCount = itemView.findViewById<TextView>(R.id.callbacks_count)
  private val chatsStatsBlock = itemView.findViewById<View>(R.id.progress_chat_requests)
  private val tvChatRequestsCount = itemView.findViewById<TextView>(R.id.chat_requests_count)
  private val phoneViewsStatsBlock = itemView.findViewById<View>(R.id.progress_phone_views)
  private val tvPhoneViewsCount = itemView.findViewById<TextView>(R.id.phone_views_count)
  private val savedAdsStatsBlock = itemView.findViewById<View>(R.id.progress_saved_ads)
  private val tvSavedAdsCount = itemView.findViewById<TextView>(R.id.saved_ads_count)

  init {
    callbackStatsBlock.setOnClickListener(listener)
    chatsStatsBlock.setOnClickListener(listener)
    phoneViewsStatsBlock.setOnClickListener(listener)
    savedAdsStatsBlock.setOnClickListener(listener)
  }

  fun bind(leadsStats: ProfileLeadsStats?, animated: Boolean = true) {
    // Resetting every view first ensures that a rebind never leaves arcs or blocks from an earlier
    // bind visible.
    statsBlock.visibility = View.VISIBLE
    progress.forEach { it.visibility = View.GONE }
    callbackStatsBlock.visibility = View.GONE
    chatsStatsBlock.visibility = View.GONE
    phoneViewsStatsBlock.visibility = View.GONE
    savedAdsStatsBlock.visibility = View.GONE
    // Null stats leave the stats block visible but with nothing inside it.
    if (leadsStats == null) return
    val colorSCallback = ctx.getColorCompat(R.color.secondary50)
    val colorSChat = ctx.getColorCompat(R.color.secondary5)
    val colorCallback = ctx.getColorCompat(R.color.primary50)
    val colorChat = ctx.getColorCompat(R.color.primary5)
    val colorPhone = ctx.getColorCompat(R.color.tertiary50)
    val colorSPhone = ctx.getColorCompat(R.color.tertiary5)
    val colorFav = ctx.getColorCompat(R.color.error50)
    // Each triple is (main, main, secondary). Only the first and third parts reach setColors
    // below.
    val twColorFav = Triple(colorFav, colorFav, colorFav)
    val twColorCallback = Triple(colorCallback, colorCallback, colorChat)
    val twColorPhone = Triple(colorPhone, colorPhone, colorSPhone)
    val twColorSCallback = Triple(colorSCallback, colorSCallback, colorSChat)
    // The set of arcs depends on how many types are present. For example, 2 stats use arcs 2 and 3
    // with the phone and secondary-callback palettes. Colours follow position, not type, so with 2
    // stats the first present type gets the phone palette whatever that type is.
    val (progress, colors) = when (leadsStats.stats.size) {
      0, 1 -> listOf(progress[2]) to listOf(twColorCallback)
      2 -> listOf(progress[2], progress[3]) to listOf(twColorPhone, twColorSCallback)
      3 -> listOf(progress[1], progress[2], progress[3]) to listOf(
        twColorCallback,
        twColorPhone,
        twColorSCallback
      )

      else -> this.progress to listOf(twColorFav, twColorCallback, twColorPhone, twColorSCallback)
    }
    // i counts only the types that have a stat, so the k-th present type in LeadType order takes
    // the k-th chosen arc and palette.
    var i = 0
    LeadType.values().forEach { type ->
      val stat = leadsStats.stats[type] ?: return@forEach
      // This is the share of leads already seen. For example, totalCount 10 and newCount 4 give 6
      // / 10 = 0.6. A totalCount of 0 makes this float division yield NaN rather than throw.
      val progressValue = (stat.totalCount - stat.newCount).toFloat() / stat.totalCount
      val palette = colors[i]
      val progressView = progress[i]
      progressView.visibility = View.VISIBLE
      progressView.setColors(palette.first, palette.first, palette.third)
      if (animated) {
        // The animation runs over 2000 ms. The other branch sets the same value at once.
        progressView.setProgressAnimated(progressValue, 2000L)
      } else {
        progressView.setProgress(progressValue)
      }
      val (statsBlock, tvStats) = type.getStatsCountViews()
      statsBlock.visibility = View.VISIBLE
      // Tagging the block with its LeadStats lets the shared click listener get the stat for the
      // block that was tapped.
      statsBlock.tag = stat
      // The seen count is drawn in the arc's main colour. For example, with 6 seen out of 10, the
      // text is "6/10" with the 6 bold and coloured.
      tvStats.text = stat.formatProgressText(Colors.toHexRGB(palette.first))
      i++
    }
  }

  /**
   * Produces HTML of the form <b><font color=#hex>seen</font></b>/total. The # is added here, so
   * hex must come without one.
   */
  private fun LeadStats.formatProgressText(hex: String): CharSequence =
    TextUtils.html("<b><font color=#${hex}>${totalCount - newCount}</font></b>/${totalCount}")

  /**
   * Each LeadType has its own block and text view, whichever arc it was drawn on. The when has no
   * else branch, so a new LeadType value will not compile until it is mapped here.
   */
  private fun LeadType.getStatsCountViews(): Pair<View, TextView> = when (this) {
    LeadType.CALLBACK_REQUEST -> callbackStatsBlock to tvCallbacksCount
    LeadType.START_CHAT -> chatsStatsBlock to tvChatRequestsCount
    LeadType.PHONE_VIEW -> phoneViewsStatsBlock to tvPhoneViewsCount
    LeadType.SAVE_AD_TO_FAV -> savedAdsStatsBlock to tvSavedAdsCount
  }

}
