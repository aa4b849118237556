/*
 * Exposes KeyModule's true marker as a Boolean factory. create returns one shared instance, and
 * both get and provide delegate to KeyModule.provide.
 */
package ng.jiji.app.ui.auctions.notify;

import dagger.internal.Factory;

public final class AuctionsNotifyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AuctionsNotifyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AuctionsNotifyViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * JVM class initialisation builds INSTANCE lazily and thread-safely the first time create reads
   * it.
   */
  private static final class InstanceHolder {
    private static final AuctionsNotifyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AuctionsNotifyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
