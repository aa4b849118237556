/*
 * Builds AuctionGalleryViewModel instances for Dagger from a Gson provider and the events manager.
 * The constructor stores the two providers without resolving them. Every get() call resolves both
 * and hands them to newInstance, which passes gson first and the events manager second to the view
 * model constructor.
 */
package ng.jiji.app.ui.gallery.auction;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsManager;
import ng.jiji.app.provider.GsonProvider;

public final class AuctionGalleryViewModel_Factory implements Factory<AuctionGalleryViewModel> {
  private final Provider<GsonProvider> gsonProvider;

  private final Provider<IEventsManager> eventsManagerProvider;

  public AuctionGalleryViewModel_Factory(Provider<GsonProvider> gsonProvider,
      Provider<IEventsManager> eventsManagerProvider) {
    this.gsonProvider = gsonProvider;
    this.eventsManagerProvider = eventsManagerProvider;
  }

  @Override
  public AuctionGalleryViewModel get() {
    return newInstance(gsonProvider.get(), eventsManagerProvider.get());
  }

  public static AuctionGalleryViewModel_Factory create(Provider<GsonProvider> gsonProvider,
      Provider<IEventsManager> eventsManagerProvider) {
    return new AuctionGalleryViewModel_Factory(gsonProvider, eventsManagerProvider);
  }

  /**
   * Use this when both dependencies are already resolved and no providers are needed.
   */
  public static AuctionGalleryViewModel newInstance(GsonProvider gson,
      IEventsManager eventsManager) {
    return new AuctionGalleryViewModel(gson, eventsManager);
  }
}
