/*
 * Sorts home banners by ascending position; it is private, so only this file can use it.
 */
package ng.jiji.app.ui.home

import ng.jiji.app.api.model.response.HomeBannersResponse

private val HomeBannerPositionComparator: Comparator<HomeBannersResponse.HomeBanner> =
    compareBy { it.position }
