/*
 * Dagger factory that builds a ContextUtilsProvider from a Context taken from its provider. get()
 * resolves the provider and constructs a new object on every call, so nothing is reused here. The
 * static newInstance lets callers build one directly from a context they already hold.
 */
package ng.jiji.app.provider;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextUtilsProvider_Factory implements Factory<ContextUtilsProvider> {
  private final Provider<Context> contextProvider;

  public ContextUtilsProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContextUtilsProvider get() {
    return newInstance(contextProvider.get());
  }

  public static ContextUtilsProvider_Factory create(Provider<Context> contextProvider) {
    return new ContextUtilsProvider_Factory(contextProvider);
  }

  public static ContextUtilsProvider newInstance(Context context) {
    return new ContextUtilsProvider(context);
  }
}
