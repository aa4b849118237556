/*
 * Creates FavoritesCache instances from a Context provider, building a new instance and resolving
 * the context on every get call.
 */
package ng.jiji.app.storage;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesCache_Factory implements Factory<FavoritesCache> {
  private final Provider<Context> appContextProvider;

  public FavoritesCache_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public FavoritesCache get() {
    return newInstance(appContextProvider.get());
  }

  public static FavoritesCache_Factory create(Provider<Context> appContextProvider) {
    return new FavoritesCache_Factory(appContextProvider);
  }

  public static FavoritesCache newInstance(Context appContext) {
    return new FavoritesCache(appContext);
  }
}
