/*
 * Reads a country's map center and zoom from JSON, falling back to the companion constants for any
 * field that is absent or not a number.
 */
package ng.jiji.utils.location

import org.json.JSONObject

class CountryGeoData(data: JSONObject) {

    val latitude: Double = data.optDouble(Param.LATITUDE, NIGERIA_LATITUDE)
    val longitude: Double = data.optDouble(Param.LONGITUDE, NIGERIA_LONGITUDE)
    /**
     * The zoom is read as a Double and narrowed to a Float.
     */
    val countryZoom: Float = data.optDouble(Param.COUNTRY_ZOOM, WHOLE_NIGERIA_ZOOM.toDouble()).toFloat()

    companion object {

        const val NIGERIA_LATITUDE = 9.081999

        const val NIGERIA_LONGITUDE = 8.675277

        const val WHOLE_NIGERIA_ZOOM = 5f
    }

    private object Param {
        const val LATITUDE = "latitude"
        const val LONGITUDE = "longitude"
        const val COUNTRY_ZOOM = "country_zoom"
    }

}
