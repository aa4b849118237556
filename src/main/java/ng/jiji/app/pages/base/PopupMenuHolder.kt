/*
 * Keeps one popup at a time: it dismisses the previous menu, then shows the factory's new one,
 * which may be null.
 */
package ng.jiji.app.pages.base

import androidx.appcompat.widget.PopupMenu

class PopupMenuHolder {

    private var popupMenu: PopupMenu? = null

    fun showPopup(createPopup: () -> PopupMenu?) {
        popupMenu?.let { it.dismiss() }
        createPopup().let {
            popupMenu = it
            it?.show()
        }
    }
}
