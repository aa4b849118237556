package ng.jiji.app.ui.my_ads

import ng.jiji.app.ui.base.adapter.Action

/**
 * Sent by a filter chip; name is the filter's name, e.g. "sort" or "category".
 */
data class OnFilterClick(val name: String) : Action
