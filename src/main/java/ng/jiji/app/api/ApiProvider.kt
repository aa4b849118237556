/*
 * Keeps one JijiApi per base URL and builds a new one when DomainsProvider reports a different
 * host.
 */
package ng.jiji.app.api

import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton
import ng.jiji.app.net.retrofit.NetworkResultCallAdapterFactory
import ng.jiji.app.provider.DomainsProvider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds JijiApi against the current API host (DomainsProvider.httpsApiDomain); a new host, e.g.
 * after remote domains are applied, gets a new Retrofit instance.
 */
@Singleton
class ApiProvider @Inject constructor() {

    /**
     * Set by field injection after construction, so calling provideApi before then throws for an
     * uninitialized lateinit.
     */
    @Inject
    lateinit var okHttpClient: OkHttpClient

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var domainsProvider: DomainsProvider

    private var baseUrl: String? = null
    private var api: JijiApi? = null

    /**
     * Synchronized so that the host check and the cache update happen as one step, and api and
     * baseUrl always change together.
     */
    @Synchronized
    fun provideApi(): JijiApi {
        // Retrofit requires a base URL that ends in a slash.
        val url = domainsProvider.httpsApiDomain + "/"
        // For example, with an API cached for host A, a call while the host is still A returns it,
        // while host B builds and caches a new one.
        api?.takeIf { url == baseUrl }?.let { return it }
        return Retrofit.Builder()
            .baseUrl(url)
            .client(okHttpClient)
            .addCallAdapterFactory(NetworkResultCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(JijiApi::class.java)
            .also {
                api = it
                baseUrl = url
            }
    }
}
