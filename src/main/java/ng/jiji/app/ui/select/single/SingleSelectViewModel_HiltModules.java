/*
 * Registers SingleSelectViewModel with Hilt in two halves that share the same lazy class key.
 * KeyModule, in ActivityRetainedComponent, adds a true entry to the HiltViewModelMap key set.
 * BindsModule, in ViewModelComponent, maps that key to the view model itself, so it can be built
 * on request.
 */
package ng.jiji.app.ui.select.single;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SingleSelectViewModel_HiltModules {
  /**
   * The private constructor stops the outer holder from being instantiated; only its nested
   * modules are used.
   */
  private SingleSelectViewModel_HiltModules() {}

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(SingleSelectViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(SingleSelectViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SingleSelectViewModel vm);
  }
}
