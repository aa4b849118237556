/*
 * Mutable holder for the player's state, position, size, timing values and bottom margin.
 */
package ng.jiji.app.ui.games.catch_coin

import android.graphics.PointF

class GamePlayer {
    var state: PlayerState = PlayerState.DISABLED
    val center = PointF()
    val size = PointF()
    var lastAliveTime: Long = 0
    var animationStart: Long = 0
    var bottomMargin = 10.0f
}
