package ng.jiji.app.api.model.response

import ng.jiji.app.R

/**
 * Maps a package name to its drawable; null or unknown names give null, and "vip" and "vip+" share
 * one icon.
 */
fun String?.getPackageIcon(): Int? {
    if (this != null) {
        return when (this) {
            "diamond" -> R.drawable.ic_profile_premium_service
            "enterprise" -> R.drawable.ic_boost_enterprise
            "premium" -> R.drawable.ic_boost_premium
            "vip", "vip+" -> R.drawable.ic_boost_vip
            "vip_gold" -> R.drawable.ic_boost_vip_gold
            else -> null
        }
    }
    return null
}
