/*
 * Dagger factory for ChatWebSocketClient. Each get() asks the API, Gson and header interceptor
 * providers for their values and hands them to the client constructor through newInstance.
 */
package ng.jiji.app.client;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.ApiProvider;
import ng.jiji.app.net.retrofit.HeaderInterceptor;
import ng.jiji.app.provider.GsonProvider;

public final class ChatWebSocketClient_Factory implements Factory<ChatWebSocketClient> {
  private final Provider<ApiProvider> apiProvider;

  private final Provider<GsonProvider> gsonProvider;

  private final Provider<HeaderInterceptor> headerInterceptorProvider;

  public ChatWebSocketClient_Factory(Provider<ApiProvider> apiProvider,
      Provider<GsonProvider> gsonProvider, Provider<HeaderInterceptor> headerInterceptorProvider) {
    this.apiProvider = apiProvider;
    this.gsonProvider = gsonProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
  }

  @Override
  public ChatWebSocketClient get() {
    // The providers are resolved on every call, so each get() builds a separate client instead of
    // reusing one.
    return newInstance(apiProvider.get(), gsonProvider.get(), headerInterceptorProvider.get());
  }

  public static ChatWebSocketClient_Factory create(Provider<ApiProvider> apiProvider,
      Provider<GsonProvider> gsonProvider, Provider<HeaderInterceptor> headerInterceptorProvider) {
    // Only stores the providers; none of them is read until get() runs.
    return new ChatWebSocketClient_Factory(apiProvider, gsonProvider, headerInterceptorProvider);
  }

  /**
   * Constructs the client from dependencies already in hand; get() goes through this method.
   */
  public static ChatWebSocketClient newInstance(ApiProvider apiProvider,
      GsonProvider gsonProvider, HeaderInterceptor headerInterceptor) {
    return new ChatWebSocketClient(apiProvider, gsonProvider, headerInterceptor);
  }
}
