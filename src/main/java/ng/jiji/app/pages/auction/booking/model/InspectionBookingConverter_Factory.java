/*
 * Builds an InspectionBookingConverter around the Gson instance from its single provider. get
 * fetches a fresh value from that provider on each call, and newInstance builds directly from a
 * Gson the caller already has.
 */
package ng.jiji.app.pages.auction.booking.model;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InspectionBookingConverter_Factory implements Factory<InspectionBookingConverter> {
  private final Provider<Gson> gsonProvider;

  public InspectionBookingConverter_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public InspectionBookingConverter get() {
    return newInstance(gsonProvider.get());
  }

  public static InspectionBookingConverter_Factory create(Provider<Gson> gsonProvider) {
    return new InspectionBookingConverter_Factory(gsonProvider);
  }

  public static InspectionBookingConverter newInstance(Gson gson) {
    return new InspectionBookingConverter(gson);
  }
}
