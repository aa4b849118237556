/*
 * Supplies ApiService instances to Dagger. The four providers passed at construction are stored;
 * each get() call asks every provider for one value and passes them, in constructor order, to
 * newInstance.
 */
package ng.jiji.app.net;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.provider.DomainsProvider;
import ng.jiji.networking.cache.IUrlCache;
import ng.jiji.networking.requests.IHeaderHandler;
import ng.jiji.networking.requests.IUrlPreprocessor;

public final class ApiService_Factory implements Factory<ApiService> {
  private final Provider<IUrlCache> cacheProvider;

  private final Provider<IHeaderHandler> headerHandlerProvider;

  private final Provider<IUrlPreprocessor> urlPreprocessorProvider;

  private final Provider<DomainsProvider> domainsProvider;

  public ApiService_Factory(
      Provider<IUrlCache> cacheProvider,
      Provider<IHeaderHandler> headerHandlerProvider,
      Provider<IUrlPreprocessor> urlPreprocessorProvider,
      Provider<DomainsProvider> domainsProvider) {
    this.cacheProvider = cacheProvider;
    this.headerHandlerProvider = headerHandlerProvider;
    this.urlPreprocessorProvider = urlPreprocessorProvider;
    this.domainsProvider = domainsProvider;
  }

  @Override
  public ApiService get() {
    // Providers are asked on every call, so whether the cache, header handler, preprocessor and
    // domains are shared between ApiService instances depends on how each provider is scoped.
    return newInstance(
        cacheProvider.get(),
        headerHandlerProvider.get(),
        urlPreprocessorProvider.get(),
        domainsProvider.get());
  }

  /**
   * Only stores the providers; none of them is queried until get() runs.
   */
  public static ApiService_Factory create(
      Provider<IUrlCache> cacheProvider,
      Provider<IHeaderHandler> headerHandlerProvider,
      Provider<IUrlPreprocessor> urlPreprocessorProvider,
      Provider<DomainsProvider> domainsProvider) {
    return new ApiService_Factory(
        cacheProvider, headerHandlerProvider, urlPreprocessorProvider, domainsProvider);
  }

  /**
   * Builds an ApiService from concrete dependencies without going through providers; the argument
   * order must match the ApiService constructor.
   */
  public static ApiService newInstance(
      IUrlCache cache,
      IHeaderHandler headerHandler,
      IUrlPreprocessor urlPreprocessor,
      DomainsProvider domainsProvider) {
    return new ApiService(cache, headerHandler, urlPreprocessor, domainsProvider);
  }
}
