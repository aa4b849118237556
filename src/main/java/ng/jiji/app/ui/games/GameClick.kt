/*
 * Action that wraps a GameItem, so the code that handles actions can tell which game it concerns.
 */
package ng.jiji.app.ui.games

import ng.jiji.app.ui.base.adapter.Action

class GameClick(
    val item: GameItem
) : Action
