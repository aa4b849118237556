/*
 * Maps interfaces to implementations for the application-wide Hilt graph using @Binds, so no code
 * here runs at injection time. Hilt builds each implementation through its own injectable
 * constructor and hands it out as the interface. None of these bindings carries a scope
 * annotation, so any scope comes from the implementation class itself. DeviceInfoPrefs,
 * RegionsProvider and EventTracker each back two interfaces, and both interfaces share one object
 * only when that class is scoped. Every binding lives in SingletonComponent, so implementations
 * cannot depend on activity or fragment objects.
 */
package ng.jiji.app.di

import dagger.Binds
import dagger.hilt.components.SingletonComponent
import dagger.hilt.InstallIn
import dagger.Module

import ng.jiji.analytics.events.IEventsLogger
import ng.jiji.analytics.events.IEventsManager
import ng.jiji.analytics.impressions.IImpressionsStorage
import ng.jiji.analytics.impressions.IListingCTRTracker
import ng.jiji.analytics.impressions.IListingIdProvider
import ng.jiji.analytics.impressions.ListingCTRTracker
import ng.jiji.app.LifecycleTracker
import ng.jiji.app.analytics.events.EventTracker
import ng.jiji.app.analytics.impressions.ImpressionsStorage
import ng.jiji.app.analytics.listings.ListingIdProvider
import ng.jiji.app.config.identity.DeviceInfoPrefs
import ng.jiji.app.config.identity.IDeviceDataProvider
import ng.jiji.app.config.identity.IDeviceIDProvider
import ng.jiji.app.net.ApiService
import ng.jiji.app.net.UrlPreprocessor
import ng.jiji.app.net.cookies.ICookieStore
import ng.jiji.app.net.cookies.PrefsCookieStore
import ng.jiji.app.net.requests.DefaultHttpHeaderHandler
import ng.jiji.app.net.time.ITimeProvider
import ng.jiji.app.net.time.TimeProvider
import ng.jiji.app.pages.auction.booking.gateway.IInspectionBookingGateway
import ng.jiji.app.pages.auction.booking.gateway.InspectionBookingGateway
import ng.jiji.app.pages.auction.booking.model.IInspectionBookingModel
import ng.jiji.app.pages.auction.booking.model.InspectionBookingModel
import ng.jiji.app.pages.auction_docs.model.AuctionVerifyDocsModel
import ng.jiji.app.pages.auction_docs.model.IAuctionVerifyDocsModel
import ng.jiji.app.pages.auction_docs.model.api.AuctionVerifyDocsApiModel
import ng.jiji.app.pages.auction_docs.model.api.IAuctionVerifyDocsApiModel
import ng.jiji.app.pages.opinions.feedback_appeal.FeedbackAppealPresenter
import ng.jiji.app.pages.opinions.feedback_appeal.model.FeedbackAppealModel
import ng.jiji.app.pages.opinions.feedback_appeal.model.api.FeedbackAppealApiModel
import ng.jiji.app.pages.opinions.feedback_appeal.model.api.IFeedbackAppealApiModel
import ng.jiji.app.pages.profile.leads.ILeadsCache
import ng.jiji.app.pages.profile.leads.ILeadsGateway
import ng.jiji.app.pages.profile.leads.ILeadsModel
import ng.jiji.app.pages.profile.leads.LeadsCache
import ng.jiji.app.pages.profile.leads.LeadsGateway
import ng.jiji.app.pages.profile.leads.LeadsModel
import ng.jiji.app.service.alarms.IJobsScheduler
import ng.jiji.app.service.alarms.JobsManager
import ng.jiji.app.sessions.ISessionManager
import ng.jiji.app.sessions.SessionManager
import ng.jiji.app.storage.CategoriesProvider
import ng.jiji.app.storage.FavoritesCache
import ng.jiji.app.storage.RegionsProvider
import ng.jiji.app.storage.interfaces.IFavoritesCache
import ng.jiji.app.trackers.IAdvertViewsTracker
import ng.jiji.app.trackers.IScreenViewsTracker
import ng.jiji.app.trackers.ScreenViewsTracker
import ng.jiji.app.trackers.SessionViewsManager
import ng.jiji.categories.providers.ICategoriesProvider
import ng.jiji.networking.builder.IApiHttpService
import ng.jiji.networking.requests.IHeaderHandler
import ng.jiji.networking.requests.IUrlPreprocessor
import ng.jiji.regions.providers.IRegionProvider
import ng.jiji.regions.providers.IRegionsProvider
import ng.jiji.utils.lifecycle.ILifecycleCallbacks

import org.json.JSONObject

@Module
@InstallIn(SingletonComponent::class)
abstract class ProvidersModule {

    @Binds
    abstract fun provideDeviceIDProvider(prefs: DeviceInfoPrefs): IDeviceIDProvider

    @Binds
    abstract fun provideDeviceDataProvider(prefs: DeviceInfoPrefs): IDeviceDataProvider

    @Binds
    abstract fun provideSessionManager(sessionManager: SessionManager): ISessionManager

    @Binds
    abstract fun provideCookiesProvider(store: PrefsCookieStore): ICookieStore

    @Binds
    abstract fun provideFavoritesCache(favoritesCache: FavoritesCache): IFavoritesCache<JSONObject>

    @Binds
    abstract fun provideApiService(apiService: ApiService): IApiHttpService

    @Binds
    abstract fun provideJobsScheduler(manager: JobsManager): IJobsScheduler

    @Binds
    abstract fun provideInspectionBookingGateway(gateway: InspectionBookingGateway): IInspectionBookingGateway

    @Binds
    abstract fun provideInspectionBookingModel(model: InspectionBookingModel): IInspectionBookingModel

    @Binds
    abstract fun provideTimeProvider(provider: TimeProvider): ITimeProvider

    @Binds
    abstract fun provideAuctionVerifyDocsModel(model: AuctionVerifyDocsModel): IAuctionVerifyDocsModel

    @Binds
    abstract fun provideAuctionVerifyDocsApiModel(apiModel: AuctionVerifyDocsApiModel): IAuctionVerifyDocsApiModel

    @Binds
    abstract fun provideAppealModel(feedbackAppealModel: FeedbackAppealModel): FeedbackAppealPresenter.IFeedbackAppealModel

    @Binds
    abstract fun provideAppealApiModel(feedbackAppealModel: FeedbackAppealApiModel): IFeedbackAppealApiModel

    @Binds
    abstract fun provideRegionsProvider(regionsProvider: RegionsProvider): IRegionsProvider

    @Binds
    abstract fun provideRegionProvider(regionsProvider: RegionsProvider): IRegionProvider

    @Binds
    abstract fun provideAdvertViewsTracker(advertViewsTracker: SessionViewsManager): IAdvertViewsTracker

    @Binds
    abstract fun provideImpressionsStorage(impressionsStorage: ImpressionsStorage): IImpressionsStorage

    @Binds
    abstract fun provideListingCtrTracker(tracker: ListingCTRTracker): IListingCTRTracker

    @Binds
    abstract fun provideScreenViewsTracker(screenViewsTracker: ScreenViewsTracker): IScreenViewsTracker

    @Binds
    abstract fun provideListingIdGateway(provider: ListingIdProvider): IListingIdProvider

    @Binds
    abstract fun provideCategoriesProvider(categoriesProvider: CategoriesProvider): ICategoriesProvider

    @Binds
    abstract fun provideLifecycleCallbacks(lifecycleCallbacks: LifecycleTracker): ILifecycleCallbacks

    @Binds
    abstract fun provideUrlPreprocessor(preprocessor: UrlPreprocessor): IUrlPreprocessor

    @Binds
    abstract fun provideEventsManager(eventTracker: EventTracker): IEventsManager

    @Binds
    abstract fun provideEventsLogger(eventTracker: EventTracker): IEventsLogger

    @Binds
    abstract fun provideLeadsModel(model: LeadsModel): ILeadsModel

    @Binds
    abstract fun provideLeadsGateway(gateway: LeadsGateway): ILeadsGateway

    @Binds
    abstract fun provideLeadsCache(cache: LeadsCache): ILeadsCache

    @Binds
    abstract fun provideHeaderHandler(headerHandler: DefaultHttpHeaderHandler): IHeaderHandler
}
