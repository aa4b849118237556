/*
 * Sets the presenter field of an AuthOtpPage that already exists. injectMembers resolves a
 * presenter from the provider on each call and passes it to injectPresenter, which assigns it
 * directly.
 */
package ng.jiji.app.pages.auth.otp;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class AuthOtpPage_MembersInjector implements MembersInjector<AuthOtpPage> {
  private final Provider<AuthOtpPresenter> presenterProvider;

  public AuthOtpPage_MembersInjector(Provider<AuthOtpPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuthOtpPage> create(
      Provider<AuthOtpPresenter> presenterProvider) {
    return new AuthOtpPage_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AuthOtpPage instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AuthOtpPage instance, AuthOtpPresenter presenter) {
    // A later injection overwrites this field, and the field must stay visible to this package.
    instance.presenter = presenter;
  }
}
