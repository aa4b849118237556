/*
 * Supplies app-wide singletons to the Hilt graph: a main-thread coroutine scope, file and
 * URL-cache helpers, one shared Gson with custom adapters, one OkHttp client, analytics loggers
 * and a lifecycle manager. Most providers are @Singleton, so Hilt runs each one once per
 * application and every consumer gets the same instance. The sponsored-ads manager and the API
 * interface are unscoped and are built again on each injection. Inputs arrive only as parameters
 * that Hilt resolves elsewhere in the graph, and no provider here calls another directly.
 */
package ng.jiji.app.di

import android.content.Context
import dagger.hilt.components.SingletonComponent
import dagger.hilt.InstallIn

import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

import ng.jiji.app.api.ApiProvider
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.Field
import ng.jiji.app.api.model.FieldsOrValueDeserializer
import ng.jiji.app.api.model.FilterValueIdDeserializer
import ng.jiji.app.api.model.ValueDeserializer
import ng.jiji.app.api.model.request.MapRequest
import ng.jiji.app.api.model.request.MapRequestSerializer
import ng.jiji.app.api.model.response.AttrValue
import ng.jiji.app.api.model.response.AttrValueTypeAdapter
import ng.jiji.app.api.model.response.AuctionsFilterValueDeserializer
import ng.jiji.app.api.model.response.FilterValueId
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.monetize.ISponsoredAdsManager
import ng.jiji.app.monetize.SponsoredAdsManager
import ng.jiji.app.net.retrofit.HeaderInterceptor
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.trackers.adjust.AdjustEventsLogger
import ng.jiji.app.ui.auctions.Auction
import ng.jiji.app.ui.auctions.AuctionAttrsDeserializer
import ng.jiji.bl_entities.fields.FieldValue
import ng.jiji.networking.cache.IUrlCache
import ng.jiji.networking.cache.NetworkCache
import ng.jiji.utils.files.FileUtils
import ng.jiji.utils.lifecycle.LifecycleManager

import okhttp3.OkHttpClient

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideApplicationScope(): CoroutineScope {
        // MainScope pairs a SupervisorJob with Dispatchers.Main, so work launched in it runs on
        // the main thread and one failing child does not cancel the others. Nothing here cancels
        // the scope, so it lives as long as the process.
        return MainScope()
    }

    @Provides
    @Singleton
    fun provideFileUtils(@ApplicationContext appContext: Context): FileUtils {
        return FileUtils(appContext)
    }

    @Provides
    @Singleton
    fun provideNetworkCache(@ApplicationContext appContext: Context): IUrlCache {
        return NetworkCache(appContext)
    }

    /**
     * Unscoped, so every injection point gets a new SponsoredAdsManager. It receives GsonProvider
     * rather than the Gson bound below.
     */
    @Provides
    fun provideSponsoredAdsManager(
        @ApplicationContext appContext: Context,
        provider: ConfigProvider,
        gson: GsonProvider,
    ): ISponsoredAdsManager {
        return SponsoredAdsManager(appContext, provider, gson)
    }

    @Provides
    @Singleton
    fun provideGson(): Gson {
        // Each adapter is matched to its exact registered type, so subclasses are not covered.
        // FieldValue, for example, is parsed by AuctionsFilterValueDeserializer wherever this Gson
        // is used. Because the instance is a singleton, adding an adapter here changes parsing for
        // every consumer.
        return GsonBuilder()
            .registerTypeAdapter(
                AttrValue::class.java,
                AttrValueTypeAdapter(),
            )
            .registerTypeAdapter(
                Auction.Attribute::class.java,
                AuctionAttrsDeserializer(),
            )
            .registerTypeAdapter(
                FilterValueId::class.java,
                FilterValueIdDeserializer(),
            )
            .registerTypeAdapter(
                FieldValue::class.java,
                AuctionsFilterValueDeserializer(),
            )
            .registerTypeAdapter(
                Field.PossibleValue::class.java,
                ValueDeserializer(),
            )
            .registerTypeAdapter(
                Field.FieldsOrValue::class.java,
                FieldsOrValueDeserializer(),
            )
            .registerTypeAdapter(
                MapRequest::class.java,
                MapRequestSerializer(),
            )
            .create()
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(headerInterceptor: HeaderInterceptor): OkHttpClient {
        // The 30-second limit applies separately to connecting, to each read and to each write, so
        // one slow call can take longer than 30 seconds in total. HeaderInterceptor is added as an
        // application interceptor, so it runs once per call even when OkHttp retries.
        val timeout = 30L
        return OkHttpClient.Builder()
            .readTimeout(timeout, TimeUnit.SECONDS)
            .connectTimeout(timeout, TimeUnit.SECONDS)
            .writeTimeout(timeout, TimeUnit.SECONDS)
            .addInterceptor(headerInterceptor)
            .retryOnConnectionFailure(true)
            .build()
    }

    /**
     * No scope: Hilt calls apiProvider.provideApi() each time the API interface is injected, so
     * ApiProvider alone decides whether callers share one instance.
     */
    @Provides
    fun provideJijiApi(apiProvider: ApiProvider): JijiApi {
        return apiProvider.provideApi()
    }

    @Provides
    @Singleton
    fun provideAppEventsLogger(
        @ApplicationContext appContext: Context,
    ): AppEventsLogger {
        return AppEventsLogger.newLogger(appContext)
    }

    @Provides
    @Singleton
    fun provideLifecycleManager(): LifecycleManager {
        return LifecycleManager()
    }

    @Provides
    @Singleton
    fun provideFirebaseAnalytics(@ApplicationContext context: Context): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(context)
    }

    @Provides
    @Singleton
    fun provideAdjustLogger(@ApplicationContext context: Context): AdjustEventsLogger {
        return AdjustEventsLogger(context)
    }
}
