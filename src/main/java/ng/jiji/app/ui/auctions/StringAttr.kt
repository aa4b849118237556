/*
 * Holds a nullable string as one kind of AttrValue.
 */
package ng.jiji.app.ui.auctions

data class StringAttr(val value: String?): AttrValue()
