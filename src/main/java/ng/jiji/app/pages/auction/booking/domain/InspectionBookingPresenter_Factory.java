/*
 * Builds InspectionBookingPresenter objects from four providers: view, model, converter and
 * profile manager. On each call, get asks every provider for a value in that order and passes the
 * values to newInstance, which calls the presenter constructor. create is the static way to wrap
 * the providers. newInstance lets a caller build a presenter from values it already holds, without
 * going through providers.
 */
package ng.jiji.app.pages.auction.booking.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.pages.auction.booking.model.IInspectionBookingModel;
import ng.jiji.app.pages.auction.booking.model.InspectionBookingConverter;
import ng.jiji.app.pages.auction.booking.ui.IInspectionBookingView;

public final class InspectionBookingPresenter_Factory implements Factory<InspectionBookingPresenter> {
  private final Provider<IInspectionBookingView> viewProvider;

  private final Provider<IInspectionBookingModel> modelProvider;

  private final Provider<InspectionBookingConverter> converterProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  public InspectionBookingPresenter_Factory(Provider<IInspectionBookingView> viewProvider,
      Provider<IInspectionBookingModel> modelProvider,
      Provider<InspectionBookingConverter> converterProvider,
      Provider<ProfileManager> profileManagerProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.converterProvider = converterProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public InspectionBookingPresenter get() {
    // A new presenter is built on every call. Whether the four arguments are shared between calls
    // depends on how each provider behaves.
    return newInstance(viewProvider.get(), modelProvider.get(), converterProvider.get(), profileManagerProvider.get());
  }

  public static InspectionBookingPresenter_Factory create(
      Provider<IInspectionBookingView> viewProvider, Provider<IInspectionBookingModel> modelProvider,
      Provider<InspectionBookingConverter> converterProvider,
      Provider<ProfileManager> profileManagerProvider) {
    return new InspectionBookingPresenter_Factory(viewProvider, modelProvider, converterProvider, profileManagerProvider);
  }

  /**
   * The argument order here must match the presenter constructor's parameter order.
   */
  public static InspectionBookingPresenter newInstance(IInspectionBookingView view,
      IInspectionBookingModel model, InspectionBookingConverter converter,
      ProfileManager profileManager) {
    return new InspectionBookingPresenter(view, model, converter, profileManager);
  }
}
