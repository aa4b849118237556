/*
 * Holds the current site host and API host, and derives every base URL from them. Both hosts start
 * from a string resource and can be overridden by remote values kept in AppPreferences. reload
 * applies the stored overrides, applyRemoteDomains replaces them, and the derived getters re-read
 * the two fields on each access.
 */
package ng.jiji.app.provider

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.text.Regex
import ng.jiji.app.R
import ng.jiji.app.config.AppPreferences

@Singleton
class DomainsProvider @Inject constructor(
    val prefs: AppPreferences,
    @ApplicationContext val appContext: Context
) {

    /**
     * A candidate host is accepted only when it matches either the host-name pattern or the dotted
     * four-number pattern.
     */
    private val domainRegex = Regex("^(((?!-))(xn--|_)?[a-z0-9-]{0,61}[a-z0-9]\\.)*(xn--)?([a-z0-9][a-z0-9\\-]{0,60}|[a-z0-9-]{1,30}\\.[a-z]{2,})\$")
    private val ipRegex = Regex("^[1-2]?[0-9]?[0-9]\\.[1-2]?[0-9]?[0-9]\\.[1-2]?[0-9]?[0-9]\\.[1-2]?[0-9]?[0-9]\$")

    var domain: String = ""

    var apiDomain: String = ""

    val cars45Domain: String
        get() = "cars45.$domain"

    val nDomain: String
        get() = "n.$domain"

    val httpsDefaultDomain: String
        get() = "https://${appContext.getString(R.string.api_root_domain)}"

    val httpsDomain: String
        get() = "https://$domain"

    val httpsApiDomain: String
        get() = "https://$apiDomain"

    val apiV1: String
        get() = "https://$apiDomain/api/v1"

    val apiV2: String
        get() = "https://$apiDomain/api/v2"

    val apiCrm: String
        get() = "https://$domain/api-crm/v1"

    /**
     * With domain "a.jiji.dev" and the same apiDomain this gives "ws-a.jiji.dev"; with domain
     * "example.com" it gives "ws.example.com".
     */
    val websocketDomain: String
        get() = if (apiDomain.endsWith("jiji.dev")) "ws-$domain" else "ws.$domain"

    val jijiContent = "jiji://content"

    init {
        reload()
    }

    fun reload() {
        domain = appContext.getString(R.string.api_root_domain)
        val remoteDomain = prefs.restoreString("remote_main_host") ?: ""
        if (remoteDomain.matches(domainRegex) || remoteDomain.matches(ipRegex)) {
            domain = remoteDomain
        }
        // A host ending in jiji.dev also serves as the API host and ignores any stored API host;
        // otherwise domain "example.com" gives "api.example.com" unless a valid stored API host
        // replaces it.
        if (domain.endsWith("jiji.dev")) {
            apiDomain = domain
        } else {
            apiDomain = "api.$domain"
            val remoteApiDomain = prefs.restoreString("remote_api_host") ?: ""
            if (remoteApiDomain.matches(domainRegex) || remoteApiDomain.matches(ipRegex)) {
                apiDomain = remoteApiDomain
            }
        }
    }

    /**
     * A rejected or null value clears its stored override and restores the default, so a later
     * reload also uses the default. domain is set first because the API fallback is built from it.
     * Unlike reload, this path has no jiji.dev rule.
     */
    fun applyRemoteDomains(remoteDomain: String?, remoteApiDomain: String?) {
        val finalMainDomain = remoteDomain?.takeIf { it.matches(domainRegex) || it.matches(ipRegex) }
        if (!finalMainDomain.isNullOrEmpty()) {
            prefs.storeString("remote_main_host", finalMainDomain)
            domain = finalMainDomain
        } else {
            domain = appContext.getString(R.string.api_root_domain)
            prefs.remove("remote_main_host")
        }
        val finalApiDomain = remoteApiDomain?.takeIf { it.matches(domainRegex) || it.matches(ipRegex) }
        if (!finalApiDomain.isNullOrEmpty()) {
            apiDomain = finalApiDomain
            prefs.storeString("remote_api_host", finalApiDomain)
        } else {
            apiDomain = "api.$domain"
            prefs.remove("remote_api_host")
        }
    }

}
