/*
 * Fills the injectable fields of an existing ApiProvider. injectMembers resolves each of the three
 * held providers and writes the results straight into the object's fields. The static inject
 * methods do the actual writes, and ApiProvider_Factory also calls them after it builds a new
 * instance.
 */
package ng.jiji.app.api;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import ng.jiji.app.provider.DomainsProvider;

import okhttp3.OkHttpClient;

public final class ApiProvider_MembersInjector implements MembersInjector<ApiProvider> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<DomainsProvider> domainsProvider;

  public ApiProvider_MembersInjector(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<DomainsProvider> domainsProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.domainsProvider = domainsProvider;
  }

  public static MembersInjector<ApiProvider> create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<DomainsProvider> domainsProvider) {
    return new ApiProvider_MembersInjector(okHttpClientProvider, gsonProvider, domainsProvider);
  }

  @Override
  public void injectMembers(ApiProvider instance) {
    // Each call asks every provider again, so an object injected twice may end up with different
    // instances if the providers are unscoped.
    injectOkHttpClient(instance, okHttpClientProvider.get());
    injectGson(instance, gsonProvider.get());
    injectDomainsProvider(instance, domainsProvider.get());
  }

  /**
   * These assign the fields directly and do not check the value, so a null from a provider is
   * stored as null.
   */
  public static void injectOkHttpClient(ApiProvider instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  public static void injectGson(ApiProvider instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectDomainsProvider(ApiProvider instance, DomainsProvider domainsProvider) {
    instance.domainsProvider = domainsProvider;
  }
}
