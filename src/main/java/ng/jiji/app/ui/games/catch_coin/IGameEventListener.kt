/*
 * A single callback; implementers react to a collision with the given object.
 */
package ng.jiji.app.ui.games.catch_coin

/**
 * Told by the renderer when a falling object touches the player.
 */
interface IGameEventListener {
    fun onGameObjectInteraction(gameObject: GameObject)
}
