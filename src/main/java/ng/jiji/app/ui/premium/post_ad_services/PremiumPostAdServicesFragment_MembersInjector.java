/*
 * Fills the gsonProvider field of an already created PremiumPostAdServicesFragment. injectMembers
 * fetches a GsonProvider from the held provider and hands it to the static injectGsonProvider,
 * which assigns the field directly. Because of that direct assignment, the field cannot be
 * private.
 */
package ng.jiji.app.ui.premium.post_ad_services;

import dagger.MembersInjector;

import javax.inject.Provider;

import ng.jiji.app.provider.GsonProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PremiumPostAdServicesFragment_MembersInjector implements MembersInjector<PremiumPostAdServicesFragment> {
  private final Provider<GsonProvider> gsonProvider;

  public PremiumPostAdServicesFragment_MembersInjector(Provider<GsonProvider> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<PremiumPostAdServicesFragment> create(
      Provider<GsonProvider> gsonProvider) {
    return new PremiumPostAdServicesFragment_MembersInjector(gsonProvider);
  }

  // Asks the provider for a value on each call, so injecting the same fragment again replaces the
  // earlier value.
  @Override
  public void injectMembers(PremiumPostAdServicesFragment instance) {
    injectGsonProvider(instance, gsonProvider.get());
  }

  // Static, so the field can be set with a value that is already resolved, without going through a
  // provider.
  public static void injectGsonProvider(PremiumPostAdServicesFragment instance,
      GsonProvider gsonProvider) {
    instance.gsonProvider = gsonProvider;
  }
}
