/*
 * Builds AuctionPrefs instances for Dagger from an Android Context provider and a Gson provider.
 * get resolves both providers and passes them to newInstance, which calls the AuctionPrefs
 * constructor. The same type is requested by both AuctionViewModel_Factory and
 * AuctionsViewModel_Factory.
 */
package ng.jiji.app.ui.auctions;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AuctionPrefs_Factory implements Factory<AuctionPrefs> {
  // The Context is resolved lazily in get, so no Context is touched when the factory itself is
  // created.
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public AuctionPrefs_Factory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AuctionPrefs get() {
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static AuctionPrefs_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new AuctionPrefs_Factory(contextProvider, gsonProvider);
  }

  // The context and gson arguments are passed through without checks, in constructor order.
  public static AuctionPrefs newInstance(Context context, Gson gson) {
    return new AuctionPrefs(context, gson);
  }
}
