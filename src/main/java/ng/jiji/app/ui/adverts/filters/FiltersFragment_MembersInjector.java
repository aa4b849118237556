/*
 * Fills the gsonProvider field of an existing FiltersFragment: injectMembers takes a GsonProvider
 * from the stored Provider and passes it to the static injectGsonProvider, which assigns the
 * field.
 */
package ng.jiji.app.ui.adverts.filters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ng.jiji.app.provider.GsonProvider;

public final class FiltersFragment_MembersInjector implements MembersInjector<FiltersFragment> {
  private final Provider<GsonProvider> gsonProvider;

  public FiltersFragment_MembersInjector(Provider<GsonProvider> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<FiltersFragment> create(Provider<GsonProvider> gsonProvider) {
    return new FiltersFragment_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(FiltersFragment instance) {
    // The provider is asked again on each injection, so each fragment gets whatever value the
    // provider yields at that moment.
    injectGsonProvider(instance, gsonProvider.get());
  }

  public static void injectGsonProvider(FiltersFragment instance, GsonProvider gsonProvider) {
    instance.gsonProvider = gsonProvider;
  }
}
