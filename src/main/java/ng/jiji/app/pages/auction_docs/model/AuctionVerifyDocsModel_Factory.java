/*
 * Assembles AuctionVerifyDocsModel from three collaborators, an API model, document preferences
 * and an AuctionDocsConverter, each supplied by its own provider. get() resolves all three at call
 * time, so none of them is fetched until a model is actually requested.
 */
package ng.jiji.app.pages.auction_docs.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.pages.auction_docs.model.api.IAuctionVerifyDocsApiModel;
import ng.jiji.app.pages.auction_docs.model.prefs.AuctionDocumentsPrefs;

public final class AuctionVerifyDocsModel_Factory implements Factory<AuctionVerifyDocsModel> {
  private final Provider<IAuctionVerifyDocsApiModel> apiModelProvider;

  private final Provider<AuctionDocumentsPrefs> prefsProvider;

  private final Provider<AuctionDocsConverter> converterProvider;

  public AuctionVerifyDocsModel_Factory(Provider<IAuctionVerifyDocsApiModel> apiModelProvider,
      Provider<AuctionDocumentsPrefs> prefsProvider,
      Provider<AuctionDocsConverter> converterProvider) {
    this.apiModelProvider = apiModelProvider;
    this.prefsProvider = prefsProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public AuctionVerifyDocsModel get() {
    // Providers are resolved left to right in the constructor's order of api model, prefs,
    // converter, and a new model is created on every call.
    return newInstance(apiModelProvider.get(), prefsProvider.get(), converterProvider.get());
  }

  public static AuctionVerifyDocsModel_Factory create(
      Provider<IAuctionVerifyDocsApiModel> apiModelProvider,
      Provider<AuctionDocumentsPrefs> prefsProvider,
      Provider<AuctionDocsConverter> converterProvider) {
    return new AuctionVerifyDocsModel_Factory(apiModelProvider, prefsProvider, converterProvider);
  }

  /**
   * Bypasses the providers for callers that already hold the three dependencies.
   */
  public static AuctionVerifyDocsModel newInstance(IAuctionVerifyDocsApiModel apiModel,
      AuctionDocumentsPrefs prefs, AuctionDocsConverter converter) {
    return new AuctionVerifyDocsModel(apiModel, prefs, converter);
  }
}
