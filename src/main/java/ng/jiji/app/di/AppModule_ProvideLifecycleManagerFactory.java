/*
 * Supplies LifecycleManager from AppModule's no-argument provideLifecycleManager, through one
 * shared factory instance because the factory has no inputs or state.
 */
package ng.jiji.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ng.jiji.utils.lifecycle.LifecycleManager;

public final class AppModule_ProvideLifecycleManagerFactory implements Factory<LifecycleManager> {
  @Override
  public LifecycleManager get() {
    return provideLifecycleManager();
  }

  public static AppModule_ProvideLifecycleManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LifecycleManager provideLifecycleManager() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLifecycleManager());
  }

  /**
   * The nested holder class is initialized on first access, so INSTANCE is created lazily and
   * once, with the thread safety of JVM class initialization.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideLifecycleManagerFactory INSTANCE = new AppModule_ProvideLifecycleManagerFactory();
  }
}
