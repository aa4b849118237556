/*
 * Dagger factory that builds ListingCTRTracker from the application context and impressions
 * storage providers, fetching a value from each provider on every get call.
 */
package ng.jiji.analytics.impressions;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListingCTRTracker_Factory implements Factory<ListingCTRTracker> {
  private final Provider<Context> appContextProvider;

  private final Provider<IImpressionsStorage> storageProvider;

  public ListingCTRTracker_Factory(
      Provider<Context> appContextProvider, Provider<IImpressionsStorage> storageProvider) {
    this.appContextProvider = appContextProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public ListingCTRTracker get() {
    return newInstance(appContextProvider.get(), storageProvider.get());
  }

  public static ListingCTRTracker_Factory create(
      Provider<Context> appContextProvider, Provider<IImpressionsStorage> storageProvider) {
    return new ListingCTRTracker_Factory(appContextProvider, storageProvider);
  }

  /**
   * Skips the providers and passes both dependencies straight to the injected constructor.
   */
  public static ListingCTRTracker newInstance(Context appContext, IImpressionsStorage ctrStorage) {
    return new ListingCTRTracker(appContext, ctrStorage);
  }
}
