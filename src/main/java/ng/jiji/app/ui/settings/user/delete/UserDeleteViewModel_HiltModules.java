/*
 * Registers UserDeleteViewModel with Hilt's view model lookup. BindsModule, in the
 * ViewModelComponent, maps the view model under its class key. KeyModule, in the
 * ActivityRetainedComponent, adds that same key with value true to the key set. Both modules must
 * use the same LazyClassKey so the key set and the map agree.
 */
package ng.jiji.app.ui.settings.user.delete;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UserDeleteViewModel_HiltModules {
  /**
   * Private constructor: this class exists only to hold the two modules.
   */
  private UserDeleteViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(UserDeleteViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(UserDeleteViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UserDeleteViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of the key is recorded in the key set; true is a fixed value.
      return true;
    }
  }
}
