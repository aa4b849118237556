/*
 * Builds ListingIdProvider instances for Dagger. get() takes the current IApiHttpService from the
 * held provider and hands it to newInstance, which calls the constructor. create only wraps a
 * provider into a new factory.
 */
package ng.jiji.app.analytics.listings;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.networking.builder.IApiHttpService;

public final class ListingIdProvider_Factory implements Factory<ListingIdProvider> {
  private final Provider<IApiHttpService> apiHttpServiceProvider;

  public ListingIdProvider_Factory(Provider<IApiHttpService> apiHttpServiceProvider) {
    this.apiHttpServiceProvider = apiHttpServiceProvider;
  }

  @Override
  public ListingIdProvider get() {
    // This builds a new ListingIdProvider on every call and keeps no instance. Any sharing must
    // come from whatever wraps this factory.
    return newInstance(apiHttpServiceProvider.get());
  }

  public static ListingIdProvider_Factory create(
      Provider<IApiHttpService> apiHttpServiceProvider) {
    return new ListingIdProvider_Factory(apiHttpServiceProvider);
  }

  public static ListingIdProvider newInstance(IApiHttpService apiHttpService) {
    return new ListingIdProvider(apiHttpService);
  }
}
