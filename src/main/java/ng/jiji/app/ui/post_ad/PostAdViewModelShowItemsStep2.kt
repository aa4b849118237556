/*
 * Forwards straight to showItems and adds no logic before or after.
 */
package ng.jiji.app.ui.post_ad

internal fun PostAdViewModel.showItemsStep2() {
    showItems()
}
