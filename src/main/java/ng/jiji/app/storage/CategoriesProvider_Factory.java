package ng.jiji.app.storage;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates CategoriesProvider instances from a Context provider, with get building a new instance
 * each time it is called.
 */
public final class CategoriesProvider_Factory implements Factory<CategoriesProvider> {
  private final Provider<Context> contextProvider;

  public CategoriesProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CategoriesProvider get() {
    // The context is resolved from the provider on every get call.
    return newInstance(contextProvider.get());
  }

  public static CategoriesProvider_Factory create(Provider<Context> contextProvider) {
    return new CategoriesProvider_Factory(contextProvider);
  }

  public static CategoriesProvider newInstance(Context context) {
    return new CategoriesProvider(context);
  }
}
