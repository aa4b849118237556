/*
 * List row for one game that pairs its server info with a status string.
 */
package ng.jiji.app.ui.games

import ng.jiji.app.R
import ng.jiji.app.api.model.response.GamesResponse
import ng.jiji.app.ui.base.adapter.Item

data class GameItem(
    val game: GamesResponse.GameInfo,
    val status: String
) : Item {

    companion object {
        /**
         * These are the status values a row can carry; each differs from the others.
         */
        const val STATUS_NEW: String = "new"
        const val STATUS_DOWNLOADED: String = "downloaded"
        const val STATUS_OFFLOADING: String = "offloaded"
        const val STATUS_DOWNLOADING: String = "downloading"
        const val STATUS_OFFLINE: String = "offline"
    }

    override val type: Int = R.layout.item_game_index

    override fun idSameAs(other: Item): Boolean {
        // Rows count as the same item when their game ids match, even if their status differs.
        return (other as? GameItem)?.game?.id == game.id
    }

    override fun contentSameAs(other: Item): Boolean {
        // Data-class equality compares both game and status, so a status change alone makes the
        // row rebind.
        return other == this
    }
}
