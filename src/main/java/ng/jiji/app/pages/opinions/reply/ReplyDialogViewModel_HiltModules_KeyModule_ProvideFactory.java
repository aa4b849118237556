/*
 * Supplies the key-set entry from KeyModule through a single shared factory object.
 */
package ng.jiji.app.pages.opinions.reply;

import dagger.internal.Factory;

public final class ReplyDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Always returns the one holder instance. The JVM creates it lazily the first time the holder
   * class is used.
   */
  public static ReplyDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ReplyDialogViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ReplyDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReplyDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
