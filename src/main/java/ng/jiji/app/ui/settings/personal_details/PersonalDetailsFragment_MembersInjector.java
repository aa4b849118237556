/*
 * Sets the fragment's truecallerClient field from a Provider, either through injectMembers or
 * through the static injectTruecallerClient helper.
 */
package ng.jiji.app.ui.settings.personal_details;

import dagger.MembersInjector;

import javax.inject.Provider;

import ng.jiji.app.client.TruecallerClient;

public final class PersonalDetailsFragment_MembersInjector implements MembersInjector<PersonalDetailsFragment> {
  private final Provider<TruecallerClient> truecallerClientProvider;

  public PersonalDetailsFragment_MembersInjector(
      Provider<TruecallerClient> truecallerClientProvider) {
    this.truecallerClientProvider = truecallerClientProvider;
  }

  public static MembersInjector<PersonalDetailsFragment> create(
      Provider<TruecallerClient> truecallerClientProvider) {
    return new PersonalDetailsFragment_MembersInjector(truecallerClientProvider);
  }

  @Override
  public void injectMembers(PersonalDetailsFragment instance) {
    // Calls get() again on each injection, so the Provider decides whether fragments share one
    // client.
    injectTruecallerClient(instance, truecallerClientProvider.get());
  }

  public static void injectTruecallerClient(PersonalDetailsFragment instance,
      TruecallerClient truecallerClient) {
    // Writes the field directly, so the field must stay visible within this package in
    // PersonalDetailsFragment.
    instance.truecallerClient = truecallerClient;
  }
}
