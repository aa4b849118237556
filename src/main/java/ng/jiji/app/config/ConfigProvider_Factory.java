/*
 * Builds ConfigProvider from an injected context provider: each get call fetches a context and
 * creates a new provider through its context constructor.
 */
package ng.jiji.app.config;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigProvider_Factory implements Factory<ConfigProvider> {
  private final Provider<Context> appContextProvider;

  public ConfigProvider_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ConfigProvider get() {
    return newInstance(appContextProvider.get());
  }

  public static ConfigProvider_Factory create(Provider<Context> appContextProvider) {
    return new ConfigProvider_Factory(appContextProvider);
  }

  public static ConfigProvider newInstance(Context appContext) {
    return new ConfigProvider(appContext);
  }
}
