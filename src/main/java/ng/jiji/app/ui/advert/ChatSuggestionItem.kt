/*
 * Wraps one chat suggestion for a list; two items are the same when their suggestions are equal,
 * and their content then always counts as unchanged.
 */
package ng.jiji.app.ui.advert

import ng.jiji.app.R
import ng.jiji.app.api.model.response.ChatSuggest
import ng.jiji.app.ui.base.adapter.Item

data class ChatSuggestionItem(
    val suggest: ChatSuggest
): Item {
    override val type = R.layout.item_advert_details_chat_suggestion

    override fun idSameAs(other: Item): Boolean {
        return other is ChatSuggestionItem && suggest == other.suggest
    }

    override fun contentSameAs(other: Item): Boolean = true
}
