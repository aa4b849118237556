/*
 * Empty sealed base type for auction attribute values; it declares no members.
 */
package ng.jiji.app.ui.auctions

sealed class AttrValue {
}
