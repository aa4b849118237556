/*
 * Fills a SignInDialogFragment's TruecallerClient and application CoroutineScope fields.
 * injectMembers fetches each value from its provider when it is called and writes it through the
 * static inject methods. Other code can call those methods directly to set a single field.
 */
package ng.jiji.app.ui.auth;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import ng.jiji.app.client.TruecallerClient;

public final class SignInDialogFragment_MembersInjector implements MembersInjector<SignInDialogFragment> {
  private final Provider<TruecallerClient> truecallerClientProvider;

  private final Provider<CoroutineScope> applicationScopeProvider;

  public SignInDialogFragment_MembersInjector(
      Provider<TruecallerClient> truecallerClientProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.truecallerClientProvider = truecallerClientProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  public static MembersInjector<SignInDialogFragment> create(
      Provider<TruecallerClient> truecallerClientProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new SignInDialogFragment_MembersInjector(truecallerClientProvider, applicationScopeProvider);
  }

  @Override
  public void injectMembers(SignInDialogFragment instance) {
    injectTruecallerClient(instance, truecallerClientProvider.get());
    injectApplicationScope(instance, applicationScopeProvider.get());
  }

  public static void injectTruecallerClient(SignInDialogFragment instance,
      TruecallerClient truecallerClient) {
    // Writes the field directly, so the field must be visible from this package. Any argument,
    // null included, is stored as given.
    instance.truecallerClient = truecallerClient;
  }

  public static void injectApplicationScope(SignInDialogFragment instance,
      CoroutineScope applicationScope) {
    // Replaces any scope already stored on the instance without touching the client field.
    instance.applicationScope = applicationScope;
  }
}
