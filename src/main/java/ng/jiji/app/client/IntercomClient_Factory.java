/*
 * Dagger factory that builds an IntercomClient from a ProfileManager provider.
 */
package ng.jiji.app.client;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.managers.ProfileManager;

public final class IntercomClient_Factory implements Factory<IntercomClient> {
  private final Provider<ProfileManager> profileManagerProvider;

  public IntercomClient_Factory(Provider<ProfileManager> profileManagerProvider) {
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public IntercomClient get() {
    // The provider is read on each call, and each call creates a new client, so no IntercomClient
    // is shared between get() calls.
    return newInstance(profileManagerProvider.get());
  }

  public static IntercomClient_Factory create(Provider<ProfileManager> profileManagerProvider) {
    return new IntercomClient_Factory(profileManagerProvider);
  }

  public static IntercomClient newInstance(ProfileManager profileManager) {
    return new IntercomClient(profileManager);
  }
}
