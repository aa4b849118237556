package ng.jiji.app.ui.premium.services

import ng.jiji.app.JijiApp
import ng.jiji.bl_entities.premium_services.PremiumParser
import ng.jiji.bl_entities.premium_services.PremiumServiceItem
import org.json.JSONObject
import ng.jiji.app.api.model.Package as PackageIG

// Round-trips the package through Gson JSON so the shared parser can build the service item
fun PackageIG.toPremiumServiceItem(): PremiumServiceItem {
    // Serializes with the app-wide Gson instance so field names match what the parser expects.
    val gson = JijiApp.app().gsonProvider.gson
    val pkg = gson.toJson(this, PackageIG::class.java)
    val json = JSONObject(pkg)
    // Any JSON or parsing failure propagates to the caller.
    return PremiumParser.parsePremiumServiceItem(json)
}
