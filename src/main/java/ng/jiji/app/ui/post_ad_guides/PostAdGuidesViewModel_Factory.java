/*
 * Builds PostAdGuidesViewModel instances from one JijiApi provider. Each get() call fetches an api
 * from the provider and passes it to newInstance. The static create and newInstance let a caller
 * either wrap a provider or construct directly with an api it already holds.
 */
package ng.jiji.app.ui.post_ad_guides;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PostAdGuidesViewModel_Factory implements Factory<PostAdGuidesViewModel> {
  private final Provider<JijiApi> apiProvider;

  public PostAdGuidesViewModel_Factory(Provider<JijiApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  // Builds a new view model on every call and asks the provider again each time, nothing is cached
  // here.
  @Override
  public PostAdGuidesViewModel get() {
    return newInstance(apiProvider.get());
  }

  public static PostAdGuidesViewModel_Factory create(Provider<JijiApi> apiProvider) {
    return new PostAdGuidesViewModel_Factory(apiProvider);
  }

  // Path that skips the provider, for callers that already have the api.
  public static PostAdGuidesViewModel newInstance(JijiApi api) {
    return new PostAdGuidesViewModel(api);
  }
}
