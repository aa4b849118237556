/*
 * Selects either all filter values or a single one by its Int id.
 */
package ng.jiji.app.api.model.response

sealed class FilterValueId {
    object All : FilterValueId()
    class Id(val id: Int) : FilterValueId()
}
