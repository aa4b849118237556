/*
 * Builds FaqViewModel objects for Dagger: get asks the stored JijiApi provider for an api and
 * hands it to newInstance, which calls the constructor.
 */
package ng.jiji.app.ui.faq;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;

public final class FaqViewModel_Factory implements Factory<FaqViewModel> {
  private final Provider<JijiApi> apiProvider;

  public FaqViewModel_Factory(Provider<JijiApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public FaqViewModel get() {
    // A new FaqViewModel is made on every call, and the api comes fresh from the provider, so
    // whether it is shared depends on how that provider was bound.
    return newInstance(apiProvider.get());
  }

  public static FaqViewModel_Factory create(Provider<JijiApi> apiProvider) {
    return new FaqViewModel_Factory(apiProvider);
  }

  public static FaqViewModel newInstance(JijiApi api) {
    return new FaqViewModel(api);
  }
}
