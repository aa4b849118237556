/*
 * Callback interface that is told when a field view's value has been cleared.
 */
package ng.jiji.app.views.fields

interface IFieldViewClearbleDelegate {
    fun onViewValueCleared()
}
