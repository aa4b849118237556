/*
 * Dagger factory that builds a Flags from the Context its provider returns. Each get asks the
 * provider again and constructs a new Flags, so every call returns a fresh instance.
 */
package ng.jiji.app.config;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Flags_Factory implements Factory<Flags> {
  private final Provider<Context> contextProvider;

  public Flags_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Flags get() {
    return newInstance(contextProvider.get());
  }

  public static Flags_Factory create(Provider<Context> contextProvider) {
    return new Flags_Factory(contextProvider);
  }

  public static Flags newInstance(Context context) {
    return new Flags(context);
  }
}
