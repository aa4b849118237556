/*
 * Supplies PrefsCookieStore instances to Dagger from an application-context provider. Each get()
 * builds a new store through the context constructor, which restores the saved cookies.
 */
package ng.jiji.app.net.cookies;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrefsCookieStore_Factory implements Factory<PrefsCookieStore> {
  private final Provider<Context> appContextProvider;

  public PrefsCookieStore_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public PrefsCookieStore get() {
    return newInstance(appContextProvider.get());
  }

  public static PrefsCookieStore_Factory create(Provider<Context> appContextProvider) {
    return new PrefsCookieStore_Factory(appContextProvider);
  }

  public static PrefsCookieStore newInstance(Context appContext) {
    return new PrefsCookieStore(appContext);
  }
}
