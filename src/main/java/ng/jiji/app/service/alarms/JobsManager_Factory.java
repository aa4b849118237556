/*
 * Dagger factory for JobsManager, built from a provider of the application Context. Each get()
 * asks the provider for the Context and returns a new JobsManager.
 */
package ng.jiji.app.service.alarms;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JobsManager_Factory implements Factory<JobsManager> {
  private final Provider<Context> appContextProvider;

  public JobsManager_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public JobsManager get() {
    return newInstance(appContextProvider.get());
  }

  public static JobsManager_Factory create(Provider<Context> appContextProvider) {
    return new JobsManager_Factory(appContextProvider);
  }

  /**
   * Static path used when a Context is already at hand, with no provider involved.
   */
  public static JobsManager newInstance(Context appContext) {
    return new JobsManager(appContext);
  }
}
