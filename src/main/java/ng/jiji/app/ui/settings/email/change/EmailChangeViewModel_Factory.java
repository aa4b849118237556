/*
 * Creates EmailChangeViewModel objects from an API provider and a profile manager provider. Each
 * get call takes one value from each provider, API first, and passes both to newInstance, which
 * calls the view model constructor. create builds the same factory as the public constructor.
 */
package ng.jiji.app.ui.settings.email.change;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;
import ng.jiji.app.managers.ProfileManager;

public final class EmailChangeViewModel_Factory implements Factory<EmailChangeViewModel> {
  private final Provider<JijiApi> jijiApiProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  public EmailChangeViewModel_Factory(Provider<JijiApi> jijiApiProvider,
      Provider<ProfileManager> profileManagerProvider) {
    this.jijiApiProvider = jijiApiProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public EmailChangeViewModel get() {
    // Nothing is cached, so every call returns a new view model.
    return newInstance(jijiApiProvider.get(), profileManagerProvider.get());
  }

  public static EmailChangeViewModel_Factory create(Provider<JijiApi> jijiApiProvider,
      Provider<ProfileManager> profileManagerProvider) {
    return new EmailChangeViewModel_Factory(jijiApiProvider, profileManagerProvider);
  }

  public static EmailChangeViewModel newInstance(JijiApi jijiApi, ProfileManager profileManager) {
    return new EmailChangeViewModel(jijiApi, profileManager);
  }
}
