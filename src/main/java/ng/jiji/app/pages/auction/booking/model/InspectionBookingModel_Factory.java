/*
 * Builds InspectionBookingModel objects from five providers: file utilities, the booking gateway,
 * booking preferences, the converter and the profile manager. On each call, get pulls one value
 * from every provider in that order and passes them to newInstance, which calls the model
 * constructor. create wraps the providers so the factory can be used wherever a provider of the
 * model is needed.
 */
package ng.jiji.app.pages.auction.booking.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.pages.auction.booking.gateway.IInspectionBookingGateway;
import ng.jiji.app.pages.auction.booking.prefs.InspectionBookingPrefs;
import ng.jiji.utils.files.FileUtils;

public final class InspectionBookingModel_Factory implements Factory<InspectionBookingModel> {
  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<IInspectionBookingGateway> gatewayProvider;

  private final Provider<InspectionBookingPrefs> prefsProvider;

  private final Provider<InspectionBookingConverter> converterProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  public InspectionBookingModel_Factory(Provider<FileUtils> fileUtilsProvider,
      Provider<IInspectionBookingGateway> gatewayProvider,
      Provider<InspectionBookingPrefs> prefsProvider,
      Provider<InspectionBookingConverter> converterProvider,
      Provider<ProfileManager> profileManagerProvider) {
    this.fileUtilsProvider = fileUtilsProvider;
    this.gatewayProvider = gatewayProvider;
    this.prefsProvider = prefsProvider;
    this.converterProvider = converterProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public InspectionBookingModel get() {
    // A new model is built per call; whether its dependencies are shared between models depends on
    // the providers.
    return newInstance(fileUtilsProvider.get(), gatewayProvider.get(), prefsProvider.get(), converterProvider.get(), profileManagerProvider.get());
  }

  public static InspectionBookingModel_Factory create(Provider<FileUtils> fileUtilsProvider,
      Provider<IInspectionBookingGateway> gatewayProvider,
      Provider<InspectionBookingPrefs> prefsProvider,
      Provider<InspectionBookingConverter> converterProvider,
      Provider<ProfileManager> profileManagerProvider) {
    return new InspectionBookingModel_Factory(fileUtilsProvider, gatewayProvider, prefsProvider, converterProvider, profileManagerProvider);
  }

  /**
   * The argument order must match the model constructor: file utilities, gateway, prefs,
   * converter, then profile manager.
   */
  public static InspectionBookingModel newInstance(FileUtils fileUtils,
      IInspectionBookingGateway gateway, InspectionBookingPrefs prefs,
      InspectionBookingConverter converter, ProfileManager profileManager) {
    return new InspectionBookingModel(fileUtils, gateway, prefs, converter, profileManager);
  }
}
