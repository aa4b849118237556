/*
 * Supplies the boolean for PostAdGuidesViewModel's key-set entry. Both get and provide delegate to
 * KeyModule.provide, and create always returns the same shared instance.
 */
package ng.jiji.app.ui.post_ad_guides;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PostAdGuidesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  // Boxes the constant true into a Boolean so the value fits the generic Factory interface.
  @Override
  public Boolean get() {
    return provide();
  }

  public static PostAdGuidesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PostAdGuidesViewModel_HiltModules.KeyModule.provide();
  }

  // The factory is stateless, so one shared instance is enough. Java creates it only when create
  // first touches this holder class.
  private static final class InstanceHolder {
    private static final PostAdGuidesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PostAdGuidesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
