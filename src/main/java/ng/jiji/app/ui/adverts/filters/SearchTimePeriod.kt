/*
 * Holds one search time-period option and formats its title and ad count for display.
 */
package ng.jiji.app.ui.adverts.filters

class SearchTimePeriod(
    val slug: String?,
    val title: String,
    val adsCount: Int
) {
    fun getDisplayableCount() = "\u2022 $adsCount"
    fun getDisplayableTitle() = title
}
