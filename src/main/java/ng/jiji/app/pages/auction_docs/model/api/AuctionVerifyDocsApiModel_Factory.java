/*
 * Builds AuctionVerifyDocsApiModel objects from an IApiHttpService and a Gson, both obtained from
 * providers stored at construction. create() and the constructor both produce the factory, while
 * get() and newInstance() produce the API model.
 */
package ng.jiji.app.pages.auction_docs.model.api;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.networking.builder.IApiHttpService;

public final class AuctionVerifyDocsApiModel_Factory implements Factory<AuctionVerifyDocsApiModel> {
  private final Provider<IApiHttpService> httpServiceProvider;

  private final Provider<Gson> gsonProvider;

  public AuctionVerifyDocsApiModel_Factory(Provider<IApiHttpService> httpServiceProvider,
      Provider<Gson> gsonProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AuctionVerifyDocsApiModel get() {
    // The HTTP service is fetched before Gson, and both are fetched anew on every call, so each
    // call yields a new API model.
    return newInstance(httpServiceProvider.get(), gsonProvider.get());
  }

  public static AuctionVerifyDocsApiModel_Factory create(
      Provider<IApiHttpService> httpServiceProvider, Provider<Gson> gsonProvider) {
    return new AuctionVerifyDocsApiModel_Factory(httpServiceProvider, gsonProvider);
  }

  public static AuctionVerifyDocsApiModel newInstance(IApiHttpService httpService, Gson gson) {
    return new AuctionVerifyDocsApiModel(httpService, gson);
  }
}
