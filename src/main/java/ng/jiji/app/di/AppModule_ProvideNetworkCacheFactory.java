/*
 * Supplies the IUrlCache by resolving a Context at get() time and passing it to AppModule's
 * provideNetworkCache.
 */
package ng.jiji.app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ng.jiji.networking.cache.IUrlCache;

public final class AppModule_ProvideNetworkCacheFactory implements Factory<IUrlCache> {
  /**
   * Queried only inside get().
   */
  private final Provider<Context> appContextProvider;

  public AppModule_ProvideNetworkCacheFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public IUrlCache get() {
    // Each call invokes the module method again; this class keeps nothing between calls.
    return provideNetworkCache(appContextProvider.get());
  }

  public static AppModule_ProvideNetworkCacheFactory create(Provider<Context> appContextProvider) {
    return new AppModule_ProvideNetworkCacheFactory(appContextProvider);
  }

  public static IUrlCache provideNetworkCache(Context appContext) {
    // A null return throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNetworkCache(appContext));
  }
}
