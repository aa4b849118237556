/*
 * Holds the two callbacks LoadingButton fires: one on the first click, one on clicks after
 * loading.
 */
package ng.jiji.app.views.buttons

interface OnClickListenerLoadingButton {

    fun onActiveButtonClick()

    fun onLoadedResultClick()

}
