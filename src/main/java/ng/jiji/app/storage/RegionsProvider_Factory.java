/*
 * Builds RegionsProvider objects for dependency injection. get pulls a Context from the held
 * provider and calls newInstance, so every call makes a new provider object. create simply wraps
 * the given Context provider.
 */
package ng.jiji.app.storage;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegionsProvider_Factory implements Factory<RegionsProvider> {
  private final Provider<Context> contextProvider;

  public RegionsProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RegionsProvider get() {
    return newInstance(contextProvider.get());
  }

  public static RegionsProvider_Factory create(Provider<Context> contextProvider) {
    return new RegionsProvider_Factory(contextProvider);
  }

  public static RegionsProvider newInstance(Context context) {
    return new RegionsProvider(context);
  }
}
