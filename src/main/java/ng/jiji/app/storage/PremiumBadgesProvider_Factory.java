package ng.jiji.app.storage;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.provider.GsonProvider;

/**
 * Creates PremiumBadgesProvider instances from a Context provider and a GsonProvider provider,
 * building a new instance on every get call.
 */
public final class PremiumBadgesProvider_Factory implements Factory<PremiumBadgesProvider> {
  private final Provider<Context> appContextProvider;

  private final Provider<GsonProvider> gsonProvider;

  public PremiumBadgesProvider_Factory(Provider<Context> appContextProvider,
      Provider<GsonProvider> gsonProvider) {
    this.appContextProvider = appContextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PremiumBadgesProvider get() {
    // Both dependencies are resolved from their providers each time get is called and passed to
    // the constructor in order.
    return newInstance(appContextProvider.get(), gsonProvider.get());
  }

  public static PremiumBadgesProvider_Factory create(Provider<Context> appContextProvider,
      Provider<GsonProvider> gsonProvider) {
    return new PremiumBadgesProvider_Factory(appContextProvider, gsonProvider);
  }

  public static PremiumBadgesProvider newInstance(Context appContext, GsonProvider gson) {
    return new PremiumBadgesProvider(appContext, gson);
  }
}
