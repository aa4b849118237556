/*
 * Builds ImagePreviewViewModel instances for Dagger from three providers: an advert views tracker,
 * an events logger and a profile manager. get() asks each provider for a value on every call and
 * passes the values to the constructor, so each call returns a new view model; the providers'
 * scopes decide whether the dependencies are shared. create() wraps the providers in a factory,
 * and newInstance() builds the model directly from values that are already available.
 */
package ng.jiji.app.windows.image;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsLogger;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.trackers.IAdvertViewsTracker;

public final class ImagePreviewViewModel_Factory implements Factory<ImagePreviewViewModel> {
  private final Provider<IAdvertViewsTracker> adViewsTrackerProvider;

  private final Provider<IEventsLogger> eventsManagerProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  public ImagePreviewViewModel_Factory(Provider<IAdvertViewsTracker> adViewsTrackerProvider,
      Provider<IEventsLogger> eventsManagerProvider,
      Provider<ProfileManager> profileManagerProvider) {
    this.adViewsTrackerProvider = adViewsTrackerProvider;
    this.eventsManagerProvider = eventsManagerProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public ImagePreviewViewModel get() {
    // Provider order here must match the constructor's parameter order.
    return newInstance(adViewsTrackerProvider.get(), eventsManagerProvider.get(), profileManagerProvider.get());
  }

  public static ImagePreviewViewModel_Factory create(
      Provider<IAdvertViewsTracker> adViewsTrackerProvider,
      Provider<IEventsLogger> eventsManagerProvider,
      Provider<ProfileManager> profileManagerProvider) {
    return new ImagePreviewViewModel_Factory(adViewsTrackerProvider, eventsManagerProvider, profileManagerProvider);
  }

  public static ImagePreviewViewModel newInstance(IAdvertViewsTracker adViewsTracker,
      IEventsLogger eventsManager, ProfileManager profileManager) {
    return new ImagePreviewViewModel(adViewsTracker, eventsManager, profileManager);
  }
}
