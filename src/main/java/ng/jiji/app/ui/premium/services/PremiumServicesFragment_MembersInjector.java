/*
 * Fills the gsonProvider field of an already created PremiumServicesFragment. injectMembers takes
 * a value from the held provider and passes it to the static injectGsonProvider, which assigns the
 * field directly. That direct assignment means the field cannot be private.
 */
package ng.jiji.app.ui.premium.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import ng.jiji.app.provider.GsonProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PremiumServicesFragment_MembersInjector implements MembersInjector<PremiumServicesFragment> {
  private final Provider<GsonProvider> gsonProvider;

  public PremiumServicesFragment_MembersInjector(Provider<GsonProvider> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<PremiumServicesFragment> create(
      Provider<GsonProvider> gsonProvider) {
    return new PremiumServicesFragment_MembersInjector(gsonProvider);
  }

  // Fetches a value from the provider on every call, so injecting the same fragment twice
  // overwrites the first value.
  @Override
  public void injectMembers(PremiumServicesFragment instance) {
    injectGsonProvider(instance, gsonProvider.get());
  }

  // Static, so the field can be set with a value that is already resolved, without going through a
  // provider.
  public static void injectGsonProvider(PremiumServicesFragment instance,
      GsonProvider gsonProvider) {
    instance.gsonProvider = gsonProvider;
  }
}
