/*
 * One popup row: a title string resource, an icon drawable (0 for none) and an optional tint
 * colour.
 */
package ng.jiji.app.ui.view

interface PopupItem {
    val title: Int
    val icon: Int
    val tint: Int?
}
