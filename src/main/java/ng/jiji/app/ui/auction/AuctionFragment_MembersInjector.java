/*
 * Fills the gsonProvider field of an AuctionFragment from a Dagger Provider. injectMembers asks
 * the provider for a value on each call and passes it to the static setter, which writes the field
 * directly. The field therefore cannot be private, and the fragment must not read it before
 * injection has run.
 */
package ng.jiji.app.ui.auction;

import dagger.MembersInjector;

import javax.inject.Provider;

import ng.jiji.app.provider.GsonProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuctionFragment_MembersInjector implements MembersInjector<AuctionFragment> {
  // The provider is kept rather than its value, so resolution waits until a fragment is actually
  // injected.
  private final Provider<GsonProvider> gsonProvider;

  public AuctionFragment_MembersInjector(Provider<GsonProvider> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<AuctionFragment> create(Provider<GsonProvider> gsonProvider) {
    return new AuctionFragment_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(AuctionFragment instance) {
    injectGsonProvider(instance, gsonProvider.get());
  }

  // This method is static so a component holding a resolved value can set the field without
  // building an injector. It performs no null check, so a null argument leaves the field null.
  public static void injectGsonProvider(AuctionFragment instance, GsonProvider gsonProvider) {
    instance.gsonProvider = gsonProvider;
  }
}
