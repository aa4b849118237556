/*
 * Click callback that delivers a price string to its implementer.
 */
package ng.jiji.app.ui.dialog

interface OnClickListener {
    fun onClick(price: String)
}
