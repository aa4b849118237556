/*
 * Supplies the Facebook SDK's AppEventsLogger by handing the Context from its provider to
 * AppModule's provideAppEventsLogger on every get().
 */
package ng.jiji.app.di;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppEventsLoggerFactory implements Factory<AppEventsLogger> {
  private final Provider<Context> appContextProvider;

  public AppModule_ProvideAppEventsLoggerFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AppEventsLogger get() {
    return provideAppEventsLogger(appContextProvider.get());
  }

  /**
   * Wraps a Context provider; the provider is not queried until get() runs.
   */
  public static AppModule_ProvideAppEventsLoggerFactory create(
      Provider<Context> appContextProvider) {
    return new AppModule_ProvideAppEventsLoggerFactory(appContextProvider);
  }

  public static AppEventsLogger provideAppEventsLogger(Context appContext) {
    // A null from the module method throws here instead of reaching a consumer.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppEventsLogger(appContext));
  }
}
