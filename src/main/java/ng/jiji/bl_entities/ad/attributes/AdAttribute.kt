/*
 * Holds an ad attribute with a required data type and a changeable display type on top of the
 * name, value and position it inherits. Equality still compares only those three inherited fields.
 */
package ng.jiji.bl_entities.ad.attributes

import ng.jiji.utils.texts.TextUtils

open class AdAttribute : AdItemAttribute {
    val dataType: String
    var displayType: String? = null

    constructor(
        name: String?,
        value: String?,
        position: Int,
        dataType: String,
        displayType: String? = null
    ) : super(name, value, position) {
        this.dataType = dataType
        this.displayType = displayType
    }

    constructor(other: AdAttribute) : this(other.name, other.value, other.position, other.dataType, other.displayType)

    /**
     * Each newline gains a following <br>, and any br tag (any case, optional space or slash)
     * becomes a plain <br> before TextUtils.html; a null value gives null.
     */
    fun displayValue(): CharSequence? {
        return if (value != null) {
            TextUtils.html(
                value!!.replace("\n", "\n<br>")
                    .replace("<[bB][rR]\\s*/?>".toRegex(), "<br>")
            )
        } else null
    }

    companion object {
        const val DISPLAY_TYPE_TEXT_BLOCK: String = "text_block"
        const val DISPLAY_TYPE_TAGS: String = "tags"
    }
}
