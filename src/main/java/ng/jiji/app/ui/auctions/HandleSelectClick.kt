package ng.jiji.app.ui.auctions

import ng.jiji.app.R
import ng.jiji.app.ui.adverts.AdvertsViewModel
import ng.jiji.app.ui.adverts.filters.QuickFilterItem
import ng.jiji.app.pages.pickers.select.SelectFilterActivityContract
import ng.jiji.utils.Const

internal suspend fun AuctionsViewModel.handleSelectClick(item: QuickFilterItem.Select) {
    // Values are fetched lazily only when the item has none; a fetch error shows a message and
    // aborts.
    val filterWithValues = if (item.possibleValues.isEmpty()) {
        // load and update values of the filter
        loadFilterValues(item.slug)?.let { values ->
            // replace possible values
            item.copy(possibleValues = values)

        } ?: run {
            // possible values were not loaded because of error
            showMessage(R.string.connection_error)
            return
        }
    } else {
        item
    }

    when {

        // Still empty after loading means the filter depends on a parent; the parent label may be
        // null if not found.
        filterWithValues.possibleValues.isEmpty() -> {
            val parentFilter = filterWithValues.parentFilterSlug?.let { parentSlug ->
                filters?.firstOrNull { it.slug == parentSlug }
            }
            // no possible values, some parent must be chosen to filter by this filter
            event(AuctionsViewModel.ShowMessageChooseParentFilter(
                filterWithValues.label,
                parentFilter?.label
            ))
        }

        // Seven or more values open the full-screen picker; six or fewer use the dialog.
        filterWithValues.possibleValues.size > Const.MAX_ITEMS_SHOW_DIALOG_COUNT -> {
            // too many options, show full-screen activity
            val source = filters?.find { it.slug == filterWithValues.slug } ?: return
            // A missing id falls back to the slug hash, and -1 marks no current selection.
            event(AuctionsViewModel.OpenSelectActivity(
                SelectFilterActivityContract.Input(
                    source.id ?: source.slug.hashCode(),
                    source.slug,
                    source.label,
                    source.placeholder,
                    filterWithValues.possibleValues,
                    filterWithValues.value?.id ?: -1)))
        }

        else -> {
            // select one
            event(AuctionsViewModel.ShowSelectDialog(filterWithValues))
        }

    }
}
