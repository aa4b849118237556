/*
 * Orders internal suggestions by pos in descending order, so the highest position sorts first.
 */
package ng.jiji.app.ui.adverts

import ng.jiji.app.api.model.response.SearchAdsResponse

class SearchNextPosComparator : Comparator<SearchAdsResponse.InternalSuggest> {
    override fun compare(o1: SearchAdsResponse.InternalSuggest, o2: SearchAdsResponse.InternalSuggest) =
        compareValues(o2.pos, o1.pos)
}
