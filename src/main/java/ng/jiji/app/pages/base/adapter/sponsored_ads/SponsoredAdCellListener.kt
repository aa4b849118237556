/*
 * Receives each sponsored ad item whenever a holder binds it, whether or not its ad is loaded.
 */
package ng.jiji.app.pages.base.adapter.sponsored_ads

interface SponsoredAdCellListener {

  fun onSponsoredAdWatched(item: SponsoredAdItem)
}
