/*
 * Holds an ad attribute whose value carries an address and optional coordinates; note its
 * constructor takes dataType before position, unlike its parent.
 */
package ng.jiji.bl_entities.ad.attributes

class AdGeoAttribute: AdAttribute {
    val latitude: Double?
    val longitude: Double?

    constructor(
        name: String?,
        address: String?,
        dataType: String,
        position: Int,
        displayType: String?,
        latitude: Double? = null,
        longitude: Double? = null
    ) : super(name, address, position, dataType, displayType) {
        this.latitude = latitude
        this.longitude = longitude
    }

    /**
     * True only when both coordinates are set; one alone counts as none.
     */
    fun hasCoordinates(): Boolean {
        return longitude != null && latitude != null
    }
}
