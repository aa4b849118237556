/*
 * Wraps a nullable Double as one kind of AttrValue.
 */
package ng.jiji.app.ui.auctions

data class DoubleAttr(val value: Double?) : AttrValue()
