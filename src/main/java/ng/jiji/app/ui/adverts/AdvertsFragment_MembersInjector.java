/*
 * Fills the gsonProvider and linkManager fields of an existing AdvertsFragment. injectMembers
 * resolves each Provider once and passes the value to a static setter, which assigns the field
 * directly. This requires both fields to be visible from this package.
 */
package ng.jiji.app.ui.adverts;

import dagger.MembersInjector;

import javax.inject.Provider;

import ng.jiji.app.managers.LinkManager;
import ng.jiji.app.provider.GsonProvider;

public final class AdvertsFragment_MembersInjector implements MembersInjector<AdvertsFragment> {
  private final Provider<GsonProvider> gsonProvider;

  private final Provider<LinkManager> linkManagerProvider;

  public AdvertsFragment_MembersInjector(Provider<GsonProvider> gsonProvider,
      Provider<LinkManager> linkManagerProvider) {
    this.gsonProvider = gsonProvider;
    this.linkManagerProvider = linkManagerProvider;
  }

  public static MembersInjector<AdvertsFragment> create(Provider<GsonProvider> gsonProvider,
      Provider<LinkManager> linkManagerProvider) {
    return new AdvertsFragment_MembersInjector(gsonProvider, linkManagerProvider);
  }

  /**
   * Gson is set before the link manager. Calling this again on the same fragment asks the
   * providers again and overwrites both fields.
   */
  @Override
  public void injectMembers(AdvertsFragment instance) {
    injectGsonProvider(instance, gsonProvider.get());
    injectLinkManager(instance, linkManagerProvider.get());
  }

  public static void injectGsonProvider(AdvertsFragment instance, GsonProvider gsonProvider) {
    instance.gsonProvider = gsonProvider;
  }

  public static void injectLinkManager(AdvertsFragment instance, LinkManager linkManager) {
    instance.linkManager = linkManager;
  }
}
