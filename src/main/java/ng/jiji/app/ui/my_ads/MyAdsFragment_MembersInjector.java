/*
 * Fills the gsonProvider field of a MyAdsFragment. injectMembers fetches one GsonProvider from the
 * held Provider and writes it through the static injectGsonProvider.
 */
package ng.jiji.app.ui.my_ads;

import dagger.MembersInjector;

import javax.inject.Provider;

import ng.jiji.app.provider.GsonProvider;

public final class MyAdsFragment_MembersInjector implements MembersInjector<MyAdsFragment> {
  private final Provider<GsonProvider> gsonProvider;

  public MyAdsFragment_MembersInjector(Provider<GsonProvider> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<MyAdsFragment> create(Provider<GsonProvider> gsonProvider) {
    return new MyAdsFragment_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(MyAdsFragment instance) {
    // Each injection fetches a new value from the provider, so calling injectMembers twice
    // overwrites the field with whatever the provider returns next.
    injectGsonProvider(instance, gsonProvider.get());
  }

  public static void injectGsonProvider(MyAdsFragment instance, GsonProvider gsonProvider) {
    instance.gsonProvider = gsonProvider;
  }
}
