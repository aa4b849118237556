/*
 * Wraps KeyModule's constant as a Dagger Factory of Boolean, used to populate the key set for
 * AuctionInfoViewModel. get boxes the result of provide, which forwards to KeyModule.provide.
 * create hands out a single instance created on first use by the nested holder class.
 */
package ng.jiji.app.ui.auction.info;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AuctionInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AuctionInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The JVM initializes the holder class only once, so concurrent callers all receive the same
    // instance.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AuctionInfoViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AuctionInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AuctionInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
