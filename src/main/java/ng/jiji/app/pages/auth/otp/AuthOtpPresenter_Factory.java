/*
 * Creates AuthOtpPresenter objects for Dagger from a view and an Api. create() wraps the two
 * providers, get() resolves both on each call, and newInstance calls the constructor.
 */
package ng.jiji.app.pages.auth.otp;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.Api;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class AuthOtpPresenter_Factory implements Factory<AuthOtpPresenter> {
  private final Provider<IAuthOtpView> viewProvider;

  private final Provider<Api> apiProvider;

  public AuthOtpPresenter_Factory(Provider<IAuthOtpView> viewProvider, Provider<Api> apiProvider) {
    this.viewProvider = viewProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public AuthOtpPresenter get() {
    return newInstance(viewProvider.get(), apiProvider.get());
  }

  public static AuthOtpPresenter_Factory create(Provider<IAuthOtpView> viewProvider,
      Provider<Api> apiProvider) {
    return new AuthOtpPresenter_Factory(viewProvider, apiProvider);
  }

  public static AuthOtpPresenter newInstance(IAuthOtpView view, Api api) {
    return new AuthOtpPresenter(view, api);
  }
}
