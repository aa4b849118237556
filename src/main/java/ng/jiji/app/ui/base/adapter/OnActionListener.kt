/*
 * Single-method callback taking an Action, usable as a lambda.
 */
package ng.jiji.app.ui.base.adapter

fun interface OnActionListener {
    fun onAction(action: Action)
}
