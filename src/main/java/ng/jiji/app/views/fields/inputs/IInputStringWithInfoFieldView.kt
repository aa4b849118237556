/*
 * Declares a view that can reveal an info block based on a title string.
 */
package ng.jiji.app.views.fields.inputs

interface IInputStringWithInfoFieldView {

    fun showInfo(title : String)

}
