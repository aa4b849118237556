/*
 * A plain enum with no fields; its name and ordinal are its only data.
 */
package ng.jiji.app.ui.games.catch_coin

/**
 * How the player's rocket is drawn: NORMAL while playing, GAIN just after a coin, DISABLED during
 * the countdown and FAIL after a hit.
 */
enum class PlayerState {
    NORMAL, GAIN, DISABLED, FAIL
}
