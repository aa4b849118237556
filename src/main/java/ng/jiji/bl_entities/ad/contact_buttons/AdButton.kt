/*
 * Holds one ad contact button: its type, a label that defaults to the type's own text, and a
 * mutable disabled flag.
 */
package ng.jiji.bl_entities.ad.contact_buttons

data class AdButton(
    val type: AdButtonType,
    val text: String?,
    var disabled: Boolean = false
) {
    constructor(adButtonType: AdButtonType): this(adButtonType, adButtonType.text)

    fun isType(adButtonType: AdButtonType): Boolean {
        return adButtonType == this.type
    }
}
