/*
 * Empty sealed base type that is Parcelable, so its values can travel in Android bundles and
 * intents.
 */
package ng.jiji.app.ui.auctions

import android.os.Parcelable

sealed class AuctionBidResult : Parcelable {
}
