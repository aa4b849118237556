/*
 * Wraps one suggestion title as a list Item, matched by its title.
 */
package ng.jiji.app.ui.dialog

import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.Item

data class PriceSuggestionItem(val title: String) : Item {
  override val type = R.layout.item_advert_details_chat_suggestion

  override fun idSameAs(other: Item): Boolean =
    other is PriceSuggestionItem && title == other.title

  /**
   * Always true, since items with equal titles hold nothing else that could differ.
   */
  override fun contentSameAs(other: Item): Boolean = true
}
