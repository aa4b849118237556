/*
 * Dagger factory that builds a TruecallerClient from a Context provider.
 */
package ng.jiji.app.client;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TruecallerClient_Factory implements Factory<TruecallerClient> {
  private final Provider<Context> contextProvider;

  public TruecallerClient_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TruecallerClient get() {
    // The Context is fetched from the provider on every call, and a new client is built each time.
    return newInstance(contextProvider.get());
  }

  public static TruecallerClient_Factory create(Provider<Context> contextProvider) {
    return new TruecallerClient_Factory(contextProvider);
  }

  public static TruecallerClient newInstance(Context context) {
    return new TruecallerClient(context);
  }
}
