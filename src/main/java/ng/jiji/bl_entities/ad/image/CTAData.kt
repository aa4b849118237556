/*
 * Holds call-to-action button labels, an optional second icon and visibility flags.
 */
package ng.jiji.bl_entities.ad.image

data class CTAData(
    val firstBtnText: Int,
    val secondBtnText: Int?,
    val secondBtnIcon: Int?,
    val secondBtnVisible: Boolean = true,
) {

    var isPhoneVisible: Boolean = false
}
