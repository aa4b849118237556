/*
 * Models one attribute value as a string, long, id list, boolean or explicit JSON null.
 */
package ng.jiji.app.api.model.response

sealed class AttrValue {
    class StringValue(var value: String): AttrValue()
    class IntValue(var value: Long): AttrValue()
    class IdList(var valuesIds: List<Int>): AttrValue()
    class BoolValue(var value: Boolean): AttrValue()
    object NullValue: AttrValue()
}
