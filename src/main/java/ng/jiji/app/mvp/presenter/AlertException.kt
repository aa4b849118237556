/*
 * Exception carrying a string resource id for an error message, plus an optional message type that
 * defaults to -1.
 */
package ng.jiji.app.mvp.presenter

class AlertException(
    val errorStringRes: Int,
    val messageType: Int = -1
) : Exception()
