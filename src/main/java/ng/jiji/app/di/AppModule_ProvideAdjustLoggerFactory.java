/*
 * Supplies an AdjustEventsLogger to the dependency graph: get() pulls a Context from its provider
 * and passes it to AppModule's provideAdjustLogger.
 */
package ng.jiji.app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ng.jiji.app.trackers.adjust.AdjustEventsLogger;

public final class AppModule_ProvideAdjustLoggerFactory implements Factory<AdjustEventsLogger> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideAdjustLoggerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AdjustEventsLogger get() {
    // The Context is fetched here on each call, not at construction, and no result is kept between
    // calls.
    return provideAdjustLogger(contextProvider.get());
  }

  public static AppModule_ProvideAdjustLoggerFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideAdjustLoggerFactory(contextProvider);
  }

  public static AdjustEventsLogger provideAdjustLogger(Context context) {
    // A null result from the module is rejected with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAdjustLogger(context));
  }
}
