/*
 * Builds InspectionBookingGateway objects from providers of the HTTP service, the converter and a
 * Gson instance. get takes one value from each provider per call and passes them to newInstance,
 * which calls the gateway constructor. create only wraps the providers.
 */
package ng.jiji.app.pages.auction.booking.gateway;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.pages.auction.booking.model.InspectionBookingConverter;
import ng.jiji.networking.builder.IApiHttpService;

public final class InspectionBookingGateway_Factory implements Factory<InspectionBookingGateway> {
  private final Provider<IApiHttpService> httpServiceProvider;

  private final Provider<InspectionBookingConverter> converterProvider;

  private final Provider<Gson> gsonProvider;

  public InspectionBookingGateway_Factory(Provider<IApiHttpService> httpServiceProvider,
      Provider<InspectionBookingConverter> converterProvider, Provider<Gson> gsonProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.converterProvider = converterProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public InspectionBookingGateway get() {
    // Each call yields a new gateway; sharing of its HTTP service, converter or Gson depends on
    // the providers.
    return newInstance(httpServiceProvider.get(), converterProvider.get(), gsonProvider.get());
  }

  public static InspectionBookingGateway_Factory create(
      Provider<IApiHttpService> httpServiceProvider,
      Provider<InspectionBookingConverter> converterProvider, Provider<Gson> gsonProvider) {
    return new InspectionBookingGateway_Factory(httpServiceProvider, converterProvider, gsonProvider);
  }

  public static InspectionBookingGateway newInstance(IApiHttpService httpService,
      InspectionBookingConverter converter, Gson gson) {
    return new InspectionBookingGateway(httpService, converter, gson);
  }
}
