/*
 * Only calls showItems and does nothing else of its own.
 */
package ng.jiji.app.ui.post_ad

internal fun PostAdViewModel.showItemsStep5() {
    showItems()
}
