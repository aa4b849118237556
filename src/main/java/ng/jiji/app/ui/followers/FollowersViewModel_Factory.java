/*
 * Builds FollowersViewModel instances for Dagger from a provider of the API client. Each get()
 * takes one value from the provider and passes it to newInstance, which calls the constructor, so
 * every call returns a new view model.
 */
package ng.jiji.app.ui.followers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;

public final class FollowersViewModel_Factory implements Factory<FollowersViewModel> {
  private final Provider<JijiApi> apiProvider;

  public FollowersViewModel_Factory(Provider<JijiApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public FollowersViewModel get() {
    return newInstance(apiProvider.get());
  }

  public static FollowersViewModel_Factory create(Provider<JijiApi> apiProvider) {
    return new FollowersViewModel_Factory(apiProvider);
  }

  public static FollowersViewModel newInstance(JijiApi api) {
    return new FollowersViewModel(api);
  }
}
