/*
 * Builds AdvertsConverter instances for Dagger. The factory holds four Providers and only stores
 * them at creation time. Each get() call then asks every provider for a value and hands the four
 * values to newInstance, which calls the AdvertsConverter constructor in the same order. Nothing
 * is resolved until get() runs.
 */
package ng.jiji.app.ui.adverts;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.provider.DomainsProvider;
import ng.jiji.app.provider.GsonProvider;
import ng.jiji.app.storage.PremiumBadgesProvider;
import ng.jiji.app.ui.adverts.filters.SearchRequestConverter;

/**
 * Implements Dagger's Factory so a component can use this object wherever a Provider of
 * AdvertsConverter is needed.
 */
public final class AdvertsConverter_Factory implements Factory<AdvertsConverter> {
  private final Provider<PremiumBadgesProvider> badgesProvider;

  private final Provider<GsonProvider> gsonProvider;

  private final Provider<SearchRequestConverter> searchRequestConverterProvider;

  private final Provider<DomainsProvider> domainsProvider;

  public AdvertsConverter_Factory(Provider<PremiumBadgesProvider> badgesProvider,
      Provider<GsonProvider> gsonProvider,
      Provider<SearchRequestConverter> searchRequestConverterProvider,
      Provider<DomainsProvider> domainsProvider) {
    this.badgesProvider = badgesProvider;
    this.gsonProvider = gsonProvider;
    this.searchRequestConverterProvider = searchRequestConverterProvider;
    this.domainsProvider = domainsProvider;
  }

  @Override
  public AdvertsConverter get() {
    // Each provider is called once per get(), in constructor order. This class caches nothing, so
    // whether instances are shared depends only on how the providers are scoped.
    return newInstance(badgesProvider.get(), gsonProvider.get(), searchRequestConverterProvider.get(), domainsProvider.get());
  }

  public static AdvertsConverter_Factory create(Provider<PremiumBadgesProvider> badgesProvider,
      Provider<GsonProvider> gsonProvider,
      Provider<SearchRequestConverter> searchRequestConverterProvider,
      Provider<DomainsProvider> domainsProvider) {
    return new AdvertsConverter_Factory(badgesProvider, gsonProvider, searchRequestConverterProvider, domainsProvider);
  }

  /**
   * Static path for callers that already hold the four resolved dependencies. It bypasses the
   * providers entirely.
   */
  public static AdvertsConverter newInstance(PremiumBadgesProvider badgesProvider,
      GsonProvider gsonProvider, SearchRequestConverter searchRequestConverter,
      DomainsProvider domainsProvider) {
    return new AdvertsConverter(badgesProvider, gsonProvider, searchRequestConverter, domainsProvider);
  }
}
