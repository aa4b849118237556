/*
 * Supplies RecentlyViewedViewModel to Dagger from four stored providers: a converter, an
 * advert-views tracker, app preferences and a listing CTR tracker. Each get() resolves all four
 * and passes them through newInstance, which only calls the view model's constructor. The static
 * create() builds the factory itself.
 */
package ng.jiji.app.ui.search.recently_viewed;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.impressions.ListingCTRTracker;
import ng.jiji.app.config.AppPreferences;
import ng.jiji.app.trackers.IAdvertViewsTracker;
import ng.jiji.app.ui.adverts.AdvertsConverter;

public final class RecentlyViewedViewModel_Factory implements Factory<RecentlyViewedViewModel> {
    /**
     * Each provider is read only inside get(), never at construction, so building the factory
     * resolves nothing.
     */
    private final Provider<AdvertsConverter> converterProvider;

    private final Provider<IAdvertViewsTracker> adViewsTrackerProvider;

    private final Provider<AppPreferences> appPreferencesProvider;

    private final Provider<ListingCTRTracker> listingCTRTrackerProvider;

    public RecentlyViewedViewModel_Factory(Provider<AdvertsConverter> converterProvider,
            Provider<IAdvertViewsTracker> adViewsTrackerProvider,
            Provider<AppPreferences> appPreferencesProvider,
            Provider<ListingCTRTracker> listingCTRTrackerProvider) {
        this.converterProvider = converterProvider;
        this.adViewsTrackerProvider = adViewsTrackerProvider;
        this.appPreferencesProvider = appPreferencesProvider;
        this.listingCTRTrackerProvider = listingCTRTrackerProvider;
    }

    @Override
    public RecentlyViewedViewModel get() {
        // Resolves every provider anew per call, in constructor order, so every view model
        // receives what its binding's scope provides at that moment.
        return newInstance(converterProvider.get(), adViewsTrackerProvider.get(), appPreferencesProvider.get(), listingCTRTrackerProvider.get());
  }

    public static RecentlyViewedViewModel_Factory create(
            Provider<AdvertsConverter> converterProvider,
            Provider<IAdvertViewsTracker> adViewsTrackerProvider,
            Provider<AppPreferences> appPreferencesProvider,
            Provider<ListingCTRTracker> listingCTRTrackerProvider) {
        // A new factory object is returned on each call.
        return new RecentlyViewedViewModel_Factory(converterProvider, adViewsTrackerProvider, appPreferencesProvider, listingCTRTrackerProvider);
  }

    public static RecentlyViewedViewModel newInstance(AdvertsConverter converter,
            IAdvertViewsTracker advertViewsTracker, AppPreferences appPreferences,
            ListingCTRTracker listingCTRTracker) {
        // The order must match RecentlyViewedViewModel's constructor: converter, views tracker,
        // preferences, CTR tracker.
        return new RecentlyViewedViewModel(converter, advertViewsTracker, appPreferences, listingCTRTracker);
  }
}
