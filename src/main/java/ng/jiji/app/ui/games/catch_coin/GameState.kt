/*
 * Game phases; GameEngine begins at COUNT_DOWN and treats pausing as GAME_OVER.
 */
package ng.jiji.app.ui.games.catch_coin

enum class GameState {
    COUNT_DOWN, PLAYING, GAME_OVER
}
