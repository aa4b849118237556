/*
 * Dagger factory producing SessionViewsManager instances. Each get() call resolves the session
 * manager provider again. The static newInstance builds one directly from an existing session
 * manager, without a provider.
 */
package ng.jiji.app.trackers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.sessions.ISessionManager;

public final class SessionViewsManager_Factory implements Factory<SessionViewsManager> {
  private final Provider<ISessionManager> sessionManagerProvider;

  public SessionViewsManager_Factory(Provider<ISessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public SessionViewsManager get() {
    return newInstance(sessionManagerProvider.get());
  }

  public static SessionViewsManager_Factory create(
      Provider<ISessionManager> sessionManagerProvider) {
    return new SessionViewsManager_Factory(sessionManagerProvider);
  }

  public static SessionViewsManager newInstance(ISessionManager sessionManager) {
    return new SessionViewsManager(sessionManager);
  }
}
