/*
 * The common contract for field options: title defaults to name. isEqual matches by id only when
 * both ids are positive and otherwise compares names, so ids 0 and 0 are compared by name.
 */
package ng.jiji.bl_entities.fields

interface IFieldValue {

    val id: Int
    val name: String
    val rawTitle: String?
    val title: String?
        get() = rawTitle ?: name
    val unit: String?
    val isChecked: Boolean
    val count: Int
    fun hasCount(): Boolean
    val isPopular: Boolean

    fun isCheckedByDefault(): Boolean = isChecked

    fun isEqual(anotherValue: IFieldValue?): Boolean {
        return if (anotherValue == null) {
            false
        } else if (id > 0 && anotherValue.id > 0) {
            id == anotherValue.id
        } else {
            name == anotherValue.name
        }
    }


    companion object {
        const val NO_ID = -1
    }

}
