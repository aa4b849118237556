/*
 * Exposes KeyModule's constant true as a Dagger Factory so the key set can be filled. get and
 * provide both delegate to KeyModule.provide. create returns one shared instance kept in a nested
 * holder class, which the JVM initializes on first use.
 */
package ng.jiji.app.ui.auction;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AuctionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AuctionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // No state is held, so a single shared instance serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AuctionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AuctionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AuctionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
