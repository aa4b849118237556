/*
 * Click events from the filter list, each carrying the tapped FiltersItem.
 */
package ng.jiji.app.ui.adverts.filters

import ng.jiji.app.ui.base.adapter.Action

sealed class FilterAction : Action {

    class FilterClick(val item: FiltersItem) : FilterAction()

    class ClearFilterClick(val item: FiltersItem) : FilterAction()
}
