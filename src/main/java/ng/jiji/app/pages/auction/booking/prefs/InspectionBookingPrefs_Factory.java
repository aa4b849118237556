/*
 * Builds InspectionBookingPrefs from the context supplied by its one provider. get asks that
 * provider on each call, and newInstance builds directly from a context the caller already holds.
 */
package ng.jiji.app.pages.auction.booking.prefs;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InspectionBookingPrefs_Factory implements Factory<InspectionBookingPrefs> {
  private final Provider<Context> appContextProvider;

  public InspectionBookingPrefs_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public InspectionBookingPrefs get() {
    return newInstance(appContextProvider.get());
  }

  public static InspectionBookingPrefs_Factory create(Provider<Context> appContextProvider) {
    return new InspectionBookingPrefs_Factory(appContextProvider);
  }

  public static InspectionBookingPrefs newInstance(Context appContext) {
    return new InspectionBookingPrefs(appContext);
  }
}
