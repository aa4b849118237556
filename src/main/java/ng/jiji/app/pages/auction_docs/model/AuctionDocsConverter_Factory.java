/*
 * Builds AuctionDocsConverter instances around a Gson obtained from a provider, with newInstance()
 * available when a Gson is already at hand.
 */
package ng.jiji.app.pages.auction_docs.model;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuctionDocsConverter_Factory implements Factory<AuctionDocsConverter> {
  private final Provider<Gson> gsonProvider;

  public AuctionDocsConverter_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AuctionDocsConverter get() {
    // Each call asks the provider for a Gson and constructs a new converter around it.
    return newInstance(gsonProvider.get());
  }

  public static AuctionDocsConverter_Factory create(Provider<Gson> gsonProvider) {
    return new AuctionDocsConverter_Factory(gsonProvider);
  }

  public static AuctionDocsConverter newInstance(Gson gson) {
    return new AuctionDocsConverter(gson);
  }
}
