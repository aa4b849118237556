/*
 * Sets the advert fragment's gsonProvider field by direct assignment after the fragment has been
 * constructed, instead of through a constructor.
 */
package ng.jiji.app.ui.advert;

import dagger.MembersInjector;

import javax.inject.Provider;

import ng.jiji.app.provider.GsonProvider;

public final class AdvertFragment_MembersInjector implements MembersInjector<AdvertFragment> {
  private final Provider<GsonProvider> gsonProvider;

  public AdvertFragment_MembersInjector(Provider<GsonProvider> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<AdvertFragment> create(Provider<GsonProvider> gsonProvider) {
    return new AdvertFragment_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(AdvertFragment instance) {
    // The provider is resolved at injection time, so each injected fragment receives whatever
    // instance the binding supplies at that moment.
    injectGsonProvider(instance, gsonProvider.get());
  }

  public static void injectGsonProvider(AdvertFragment instance, GsonProvider gsonProvider) {
    // Assigning the field directly requires it to be visible from this package.
    instance.gsonProvider = gsonProvider;
  }
}
