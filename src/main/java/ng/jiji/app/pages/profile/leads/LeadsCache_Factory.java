/*
 * Builds a LeadsCache from the Context its provider supplies; each call of get creates a new
 * cache.
 */
package ng.jiji.app.pages.profile.leads;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LeadsCache_Factory implements Factory<LeadsCache> {
  private final Provider<Context> contextProvider;

  public LeadsCache_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LeadsCache get() {
    // The provider is asked again on each call, so a fresh Context lookup happens per instance.
    return newInstance(contextProvider.get());
  }

  public static LeadsCache_Factory create(Provider<Context> contextProvider) {
    return new LeadsCache_Factory(contextProvider);
  }

  public static LeadsCache newInstance(Context context) {
    return new LeadsCache(context);
  }
}
