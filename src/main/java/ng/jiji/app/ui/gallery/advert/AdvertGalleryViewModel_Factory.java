/*
 * Builds AdvertGalleryViewModel instances for Dagger from four providers: the Gson provider, the
 * profile manager, the events manager and the API. The constructor only stores the providers. Each
 * get() call pulls a value from every provider and passes all four to newInstance in the view
 * model's constructor order.
 */
package ng.jiji.app.ui.gallery.advert;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsManager;
import ng.jiji.app.api.JijiApi;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.provider.GsonProvider;

public final class AdvertGalleryViewModel_Factory implements Factory<AdvertGalleryViewModel> {
  private final Provider<GsonProvider> gsonProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<IEventsManager> eventsManagerProvider;

  private final Provider<JijiApi> apiProvider;

  public AdvertGalleryViewModel_Factory(Provider<GsonProvider> gsonProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<IEventsManager> eventsManagerProvider, Provider<JijiApi> apiProvider) {
    this.gsonProvider = gsonProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.eventsManagerProvider = eventsManagerProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public AdvertGalleryViewModel get() {
    // Every call constructs a new view model. Whether the four dependencies are shared between
    // calls depends only on how each Provider is scoped.
    return newInstance(gsonProvider.get(), profileManagerProvider.get(), eventsManagerProvider.get(), apiProvider.get());
  }

  public static AdvertGalleryViewModel_Factory create(Provider<GsonProvider> gsonProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<IEventsManager> eventsManagerProvider, Provider<JijiApi> apiProvider) {
    return new AdvertGalleryViewModel_Factory(gsonProvider, profileManagerProvider, eventsManagerProvider, apiProvider);
  }

  /**
   * Builds the view model directly when a caller already holds the four dependencies. The argument
   * order must match the AdvertGalleryViewModel constructor.
   */
  public static AdvertGalleryViewModel newInstance(GsonProvider gson,
      ProfileManager profileManager, IEventsManager eventsManager, JijiApi api) {
    return new AdvertGalleryViewModel(gson, profileManager, eventsManager, api);
  }
}
