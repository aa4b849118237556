/*
 * Sets a SignUpFragment's TruecallerClient field. injectMembers reads the provider at call time
 * and writes the value through the static injectTruecallerClient, which can also be called
 * directly.
 */
package ng.jiji.app.ui.auth;

import dagger.MembersInjector;

import javax.inject.Provider;

import ng.jiji.app.client.TruecallerClient;

public final class SignUpFragment_MembersInjector implements MembersInjector<SignUpFragment> {
  private final Provider<TruecallerClient> truecallerClientProvider;

  public SignUpFragment_MembersInjector(Provider<TruecallerClient> truecallerClientProvider) {
    this.truecallerClientProvider = truecallerClientProvider;
  }

  public static MembersInjector<SignUpFragment> create(
      Provider<TruecallerClient> truecallerClientProvider) {
    return new SignUpFragment_MembersInjector(truecallerClientProvider);
  }

  @Override
  public void injectMembers(SignUpFragment instance) {
    // The provider is queried once per injection; any later change in what it returns does not
    // reach an already injected fragment.
    injectTruecallerClient(instance, truecallerClientProvider.get());
  }

  public static void injectTruecallerClient(SignUpFragment instance,
      TruecallerClient truecallerClient) {
    // Assigns the package-visible field directly, overwriting any client already set.
    instance.truecallerClient = truecallerClient;
  }
}
