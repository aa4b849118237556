/*
 * Supplies AuctionDocumentsPrefs objects to Dagger. get() takes an AuctionDocsConverter from the
 * provider and hands it to newInstance, which calls the constructor. create() only wraps the
 * provider and resolves nothing until get() runs.
 */
package ng.jiji.app.pages.auction_docs.model.prefs;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.pages.auction_docs.model.AuctionDocsConverter;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class AuctionDocumentsPrefs_Factory implements Factory<AuctionDocumentsPrefs> {
  private final Provider<AuctionDocsConverter> converterProvider;

  public AuctionDocumentsPrefs_Factory(Provider<AuctionDocsConverter> converterProvider) {
    this.converterProvider = converterProvider;
  }

  @Override
  public AuctionDocumentsPrefs get() {
    // A new converter is requested on every get(), so whether instances are shared depends on how
    // that provider is bound.
    return newInstance(converterProvider.get());
  }

  public static AuctionDocumentsPrefs_Factory create(
      Provider<AuctionDocsConverter> converterProvider) {
    return new AuctionDocumentsPrefs_Factory(converterProvider);
  }

  public static AuctionDocumentsPrefs newInstance(AuctionDocsConverter converter) {
    return new AuctionDocumentsPrefs(converter);
  }
}
