/*
 * Dagger factory for AuctionWebSocketClient. Each get() asks the API, Gson and header interceptor
 * providers for their values and passes them to the client constructor through newInstance.
 */
package ng.jiji.app.client;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.ApiProvider;
import ng.jiji.app.net.retrofit.HeaderInterceptor;
import ng.jiji.app.provider.GsonProvider;

public final class AuctionWebSocketClient_Factory implements Factory<AuctionWebSocketClient> {
  private final Provider<ApiProvider> apiProvider;

  private final Provider<GsonProvider> gsonProvider;

  private final Provider<HeaderInterceptor> headerInterceptorProvider;

  public AuctionWebSocketClient_Factory(Provider<ApiProvider> apiProvider,
      Provider<GsonProvider> gsonProvider, Provider<HeaderInterceptor> headerInterceptorProvider) {
    this.apiProvider = apiProvider;
    this.gsonProvider = gsonProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
  }

  @Override
  public AuctionWebSocketClient get() {
    // The providers are read on every call, so each get() builds a new client from whatever the
    // providers return at that moment.
    return newInstance(apiProvider.get(), gsonProvider.get(), headerInterceptorProvider.get());
  }

  public static AuctionWebSocketClient_Factory create(Provider<ApiProvider> apiProvider,
      Provider<GsonProvider> gsonProvider, Provider<HeaderInterceptor> headerInterceptorProvider) {
    // Wraps the given providers without reading them; nothing is resolved until get() is called.
    return new AuctionWebSocketClient_Factory(apiProvider, gsonProvider, headerInterceptorProvider);
  }

  /**
   * Builds the client directly from ready dependencies; get() uses this same path.
   */
  public static AuctionWebSocketClient newInstance(ApiProvider apiProvider,
      GsonProvider gsonProvider, HeaderInterceptor headerInterceptor) {
    return new AuctionWebSocketClient(apiProvider, gsonProvider, headerInterceptor);
  }
}
