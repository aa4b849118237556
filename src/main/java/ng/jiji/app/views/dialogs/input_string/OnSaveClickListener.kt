/*
 * Callback interface with a single method that receives a string value.
 */
package ng.jiji.app.views.dialogs.input_string

interface OnSaveClickListener {
    fun onSaveClick(value: String)
}
