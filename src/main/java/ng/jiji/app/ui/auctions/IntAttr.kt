/*
 * Wraps a nullable Int as one kind of AttrValue.
 */
package ng.jiji.app.ui.auctions

data class IntAttr(val value: Int?) : AttrValue()
