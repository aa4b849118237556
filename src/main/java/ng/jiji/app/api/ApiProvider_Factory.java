/*
 * Dagger factory for ApiProvider. ApiProvider is built with its no-argument constructor, and its
 * OkHttpClient, Gson and DomainsProvider fields are then filled in by field injection. This is
 * different from factories that pass dependencies to the constructor. create just stores the three
 * providers for later get() calls.
 */
package ng.jiji.app.api;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.provider.DomainsProvider;

import okhttp3.OkHttpClient;

public final class ApiProvider_Factory implements Factory<ApiProvider> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<DomainsProvider> domainsProvider;

  public ApiProvider_Factory(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<DomainsProvider> domainsProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.domainsProvider = domainsProvider;
  }

  @Override
  public ApiProvider get() {
    // The instance exists before its dependencies are set. Code in the ApiProvider constructor
    // will therefore still see these fields as null.
    ApiProvider instance = newInstance();
    // The three fields are assigned through the static injector methods, one provider get() per
    // field, on every call.
    ApiProvider_MembersInjector.injectOkHttpClient(instance, okHttpClientProvider.get());
    ApiProvider_MembersInjector.injectGson(instance, gsonProvider.get());
    ApiProvider_MembersInjector.injectDomainsProvider(instance, domainsProvider.get());
    return instance;
  }

  public static ApiProvider_Factory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<DomainsProvider> domainsProvider) {
    // Nothing is resolved here; the providers are consulted only when get() runs.
    return new ApiProvider_Factory(okHttpClientProvider, gsonProvider, domainsProvider);
  }

  public static ApiProvider newInstance() {
    return new ApiProvider();
  }
}
