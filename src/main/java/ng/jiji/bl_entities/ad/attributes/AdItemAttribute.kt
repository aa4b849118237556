/*
 * Holds a name, value and position for an ad, with value equality over all three. Subclasses here
 * inherit that equality unchanged.
 */
package ng.jiji.bl_entities.ad.attributes

open class AdItemAttribute {
    val name: String?
    val value: String?
    val position: Int

    constructor(name: String?, value: String?, position: Int) {
        this.name = name
        this.value = value
        this.position = position
    }
    /**
     * A null name and an empty name both count as absent.
     */
    fun hasName(): Boolean {
        return name != null && !name.isEmpty()
    }
    fun hasValue(): Boolean {
        return value != null && !value.isEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (other is AdItemAttribute) {
            return other.name == name && other.value == value && other.position == position
        }
        return false
    }

    /**
     * Hashes the same three fields equals compares, with null mapped to 0, so equal attributes
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + position
        return result
    }
}
