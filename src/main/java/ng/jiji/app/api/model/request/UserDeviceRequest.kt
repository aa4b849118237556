/*
 * Builds a Gson-serialized snapshot of the device and its runtime environment. The secondary
 * constructor reads every value from an IDeviceDataProvider. It first passes placeholders to the
 * primary constructor: 0 for reachability and null for network. Its body then replaces both.
 * Reachability becomes a numeric code, and network interfaces are flattened into a map from
 * interface name to a MAC string and an address string. Each construction reads the provider
 * again, so calls made at different moments can yield different values.
 */
package ng.jiji.app.api.model.request

import com.google.gson.annotations.SerializedName
import ng.jiji.analytics.models.NetworkReachabilityStatus
import ng.jiji.app.config.identity.IDeviceDataProvider
import java.net.NetworkInterface
import java.util.Locale

class UserDeviceRequest(
    /* Send date in seconds */
    @SerializedName("utc_now") val utcNow: Long,
    @SerializedName("model") val model: String?,
    @SerializedName("device") val device: String?,
    @SerializedName("os") val os: String?,
    @SerializedName("device_id") val deviceId: String?,
    @SerializedName("device_adid") val deviceAid: String?,
    @SerializedName("locale") val locale: String?,
    @SerializedName("timezone") val timezone: String?,
    @SerializedName("reachability") var reachability: Int,
    /**
     * Total RAM on device
     */
    @SerializedName("total_ram") val totalRam: Long,
    @SerializedName("screen_resolution") val screenResolution: ScreenResolution,
    @SerializedName("carrier") val carrier: Carrier?,
    @SerializedName("network") var network: Map<String, Map<String, String>>?,
    /**
     * Array of Runtime data such as MaxMemory, TotalMemory, FreeMemory, availableProcessors
     */
    @SerializedName("runtime") val runtime: List<Long>,
) {

    class ScreenResolution(@SerializedName("width") val width: Int,
                           @SerializedName("height") val height: Int,
                           @SerializedName("scale") val scale: Float)

    class Carrier(@SerializedName("name") val name: String,
                  @SerializedName("operator") val operator: String,
                  @SerializedName("country") val country: String)

    /**
     * Dividing epoch milliseconds by 1000 truncates to whole seconds, so 5999 ms becomes 5.
     * Runtime values are listed as max, total and free memory, then the processor count widened to
     * Long. Carrier is null when the provider has no carrier data.
     */
    constructor(deviceDataProvider: IDeviceDataProvider) : this(
        System.currentTimeMillis() / 1000,
        deviceDataProvider.model,
        deviceDataProvider.deviceDescription,
        deviceDataProvider.osVersion.toString(),
        deviceDataProvider.deviceAndroidId,
        deviceDataProvider.deviceAdvertisingId,
        deviceDataProvider.locale.toString(),
        deviceDataProvider.timeZone.id,
        0,
        deviceDataProvider.totalMemoryOnDevice(),
        ScreenResolution(
            deviceDataProvider.displayMetrics.widthPixels, deviceDataProvider.displayMetrics.heightPixels, deviceDataProvider.displayMetrics.density),
        deviceDataProvider.carrierData?.let { Carrier(it.networkOperatorName, it.networkOperator, it.networkCountryIso) },
        null,
        listOf(deviceDataProvider.runtime.maxMemory(), deviceDataProvider.runtime.totalMemory(), deviceDataProvider.runtime.freeMemory(), deviceDataProvider.runtime.availableProcessors().toLong())
    ) {
        // Reachability and network are var so that this body can overwrite the placeholders given
        // to the primary constructor.
        val networkStatus = deviceDataProvider.networkReachabilityStatus
        reachability = networkStatus.getNetworkReachabilityRawValue()
        // A null interface list is treated as empty, so network always ends up as a map and never
        // stays null.
        network = (deviceDataProvider.networkInterfaces ?: listOf()).mapNetworkInterfaces()
    }

    /**
     * Maps WIFI to 1 and CELLULAR to 2. Every other status yields 0.
     */
    private fun NetworkReachabilityStatus.getNetworkReachabilityRawValue() = when (this) {
        NetworkReachabilityStatus.WIFI -> 1
        NetworkReachabilityStatus.CELLULAR -> 2
        else -> 0
    }

    /**
     * An interface is kept only if it has a name, a hardware address and at least one address. A
     * later interface with the same name replaces an earlier one.
     */
    private fun List<NetworkInterface>.mapNetworkInterfaces(): Map<String, Map<String, String>> {

        val networkMapInfo: MutableMap<String, Map<String, String>> = mutableMapOf()
        forEach { networkInterface ->
            val jInterface = networkInterface.inetAddresses.toList()
            if (networkInterface.name != null && networkInterface.hardwareAddress != null && jInterface.isNotEmpty()) {
                val interfaceDetailMap: MutableMap<String, String> = mutableMapOf()
                /* MAC address */
                val macAddressBytes = networkInterface.hardwareAddress
                val result = StringBuilder()
                for (b in macAddressBytes) {
                    // Each byte becomes two uppercase hex digits and a colon, with negative bytes
                    // shown unsigned. For example, bytes 0x0A and 0xFF give "0A:FF:".
                    result.append(String.format("%02X:", b))
                }
                // Removes the trailing colon. The guard keeps an empty hardware address from
                // deleting at index -1.
                if (result.isNotEmpty()) {
                    result.deleteCharAt(result.length - 1)
                }
                interfaceDetailMap["mac"] = result.toString()

                /* Host address of each non-loopback address; the last one wins */
                jInterface.filter { !it.isLoopbackAddress }.forEach {
                    // A null host address is skipped and leaves the map unchanged.
                    var sAddr = it.hostAddress
                    if (sAddr != null) {
                        // A colon marks an IPv6 literal. IPv4 strings are stored unchanged.
                        if (sAddr.contains(':')) {
                            val delimiter = sAddr.indexOf('%') // drop ip6 zone suffix
                            // Cuts the text at the first '%' and uppercases the rest, so
                            // "fe80::1%wlan0" becomes "FE80::1".
                            sAddr = if (delimiter < 0) sAddr.uppercase(Locale.getDefault()) else sAddr.substring(0, delimiter).uppercase(Locale.ROOT)
                        }
                        // The key is "ipv4" whatever the address family, so an IPv6 address can
                        // end up under it.
                        interfaceDetailMap["ipv4"] = sAddr
                    }
                }

                // An interface whose addresses are all loopback or null still gets an entry,
                // holding only "mac".
                networkMapInfo[networkInterface.name] = interfaceDetailMap
            }
        }
        return networkMapInfo
    }
}
