/*
 * Supplies the key-set entry for GroupFieldEditorViewModel as a Dagger factory by delegating to
 * KeyModule.provide, which always returns true.
 */
package ng.jiji.app.ui.post_ad.group_field;

import dagger.internal.Factory;

public final class GroupFieldEditorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GroupFieldEditorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GroupFieldEditorViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder delays building the single instance until create() first runs, and JVM class
   * initialization makes that setup happen once.
   */
  private static final class InstanceHolder {
    private static final GroupFieldEditorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GroupFieldEditorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
