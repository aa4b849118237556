/*
 * The single header row for the games list; any two headers match and never differ in content, so
 * diffing never rebinds it.
 */
package ng.jiji.app.ui.games

import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.Item

object GamesHeaderItem : Item {

    override val type: Int = R.layout.item_games_header

    override fun idSameAs(other: Item) = other is GamesHeaderItem

    override fun contentSameAs(other: Item) = true
}
