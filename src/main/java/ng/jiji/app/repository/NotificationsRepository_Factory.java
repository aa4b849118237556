/*
 * Dagger factory for NotificationsRepository whose only dependency is the application coroutine
 * scope. get() resolves the scope provider and builds a new repository on every call, while create
 * and newInstance offer provider-based and direct construction.
 */
package ng.jiji.app.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class NotificationsRepository_Factory implements Factory<NotificationsRepository> {
  private final Provider<CoroutineScope> applicationScopeProvider;

  public NotificationsRepository_Factory(Provider<CoroutineScope> applicationScopeProvider) {
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public NotificationsRepository get() {
    return newInstance(applicationScopeProvider.get());
  }

  public static NotificationsRepository_Factory create(
      Provider<CoroutineScope> applicationScopeProvider) {
    return new NotificationsRepository_Factory(applicationScopeProvider);
  }

  /**
   * Builds the repository from a scope the caller already holds, with no provider involved.
   */
  public static NotificationsRepository newInstance(CoroutineScope applicationScope) {
    return new NotificationsRepository(applicationScope);
  }
}
