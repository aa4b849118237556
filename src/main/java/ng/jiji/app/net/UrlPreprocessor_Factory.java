/*
 * Supplies UrlPreprocessor instances to Dagger. It holds a config provider and a domains provider,
 * reads both on each get(), and passes them to the UrlPreprocessor constructor through
 * newInstance.
 */
package ng.jiji.app.net;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.config.ConfigProvider;
import ng.jiji.app.provider.DomainsProvider;

public final class UrlPreprocessor_Factory implements Factory<UrlPreprocessor> {
  private final Provider<ConfigProvider> configProvider;

  private final Provider<DomainsProvider> domainsProvider;

  public UrlPreprocessor_Factory(
      Provider<ConfigProvider> configProvider, Provider<DomainsProvider> domainsProvider) {
    this.configProvider = configProvider;
    this.domainsProvider = domainsProvider;
  }

  @Override
  public UrlPreprocessor get() {
    // Each call builds a new instance, so any reuse of the @Singleton object comes from the
    // component's scoping, not from this factory.
    return newInstance(configProvider.get(), domainsProvider.get());
  }

  public static UrlPreprocessor_Factory create(
      Provider<ConfigProvider> configProvider, Provider<DomainsProvider> domainsProvider) {
    return new UrlPreprocessor_Factory(configProvider, domainsProvider);
  }

  public static UrlPreprocessor newInstance(
      ConfigProvider configProvider, DomainsProvider domainsProvider) {
    return new UrlPreprocessor(configProvider, domainsProvider);
  }
}
