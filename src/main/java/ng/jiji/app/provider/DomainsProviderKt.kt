/*
 * URL helpers that point site and API links at the hosts the app's DomainsProvider holds, read
 * afresh on each call.
 */
@file:JvmName("DomainsProviderKt")

package ng.jiji.app.provider

import androidx.core.net.toUri
import ng.jiji.app.JijiApp

fun String.fixSiteUrl(): String {
    val domain = JijiApp.app().domains.domain
    return when {
        this.startsWith("//") -> ("https:" + this).fixSiteUrl()
        this.startsWith("/") -> "https://$domain$this"
        !this.startsWith("https://$domain/") -> this.toUri()
            .buildUpon()
            .authority(domain)
            .build()
            .toString()
        else -> this
    }
}

/**
 * Applies the same rules using apiDomain, but only "/api/v" paths get the prefix; a null input
 * falls through every branch and is returned as null.
 */
fun String?.fixApiHost(): String? {
    val apiDomain = JijiApp.app().domains.apiDomain
    return when {
        this?.startsWith("//") == true -> ("https:" + this).fixApiHost()
        this?.startsWith("/api/v") == true -> "https://$apiDomain$this"
        this != null && !this.startsWith("https://$apiDomain/") -> this.toUri()
            .buildUpon()
            .authority(apiDomain)
            .build()
            .toString()
        else -> this
    }
}
