/*
 * Builds ReplyDialogViewModel instances from an Api provider. get fetches an Api and passes it to
 * newInstance, which calls the constructor. A new view model is made on every call.
 */
package ng.jiji.app.pages.opinions.reply;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.Api;

public final class ReplyDialogViewModel_Factory implements Factory<ReplyDialogViewModel> {
  private final Provider<Api> apiProvider;

  public ReplyDialogViewModel_Factory(Provider<Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ReplyDialogViewModel get() {
    return newInstance(apiProvider.get());
  }

  public static ReplyDialogViewModel_Factory create(Provider<Api> apiProvider) {
    return new ReplyDialogViewModel_Factory(apiProvider);
  }

  public static ReplyDialogViewModel newInstance(Api api) {
    return new ReplyDialogViewModel(api);
  }
}
