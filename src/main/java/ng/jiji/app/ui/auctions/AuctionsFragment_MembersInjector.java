/*
 * Sets the gsonProvider field on an AuctionsFragment. injectMembers resolves the stored Dagger
 * provider each time it runs and delegates to the static setter, which writes the field directly.
 * Because of that direct write, the field must stay visible within the package, and it must not be
 * read before injection.
 */
package ng.jiji.app.ui.auctions;

import dagger.MembersInjector;

import javax.inject.Provider;

import ng.jiji.app.provider.GsonProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuctionsFragment_MembersInjector implements MembersInjector<AuctionsFragment> {
  // Stored as a provider, so the GsonProvider is obtained only when a fragment is injected.
  private final Provider<GsonProvider> gsonProvider;

  public AuctionsFragment_MembersInjector(Provider<GsonProvider> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<AuctionsFragment> create(Provider<GsonProvider> gsonProvider) {
    return new AuctionsFragment_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(AuctionsFragment instance) {
    injectGsonProvider(instance, gsonProvider.get());
  }

  // A component that already holds the value can call this directly. A null argument is written
  // as-is, leaving the field null.
  public static void injectGsonProvider(AuctionsFragment instance, GsonProvider gsonProvider) {
    instance.gsonProvider = gsonProvider;
  }
}
