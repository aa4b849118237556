/*
 * Registers UserBlockedViewModel with Hilt's view model lookup. BindsModule, in the
 * ViewModelComponent, puts the view model into the ViewModel map under its class key. KeyModule,
 * in the ActivityRetainedComponent, adds the same class key with value true to the key set. The
 * two entries must share the same LazyClassKey for the view model to be found.
 */
package ng.jiji.app.ui.settings.user.blocked;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UserBlockedViewModel_HiltModules {
  /**
   * Private constructor: the class only groups the nested modules.
   */
  private UserBlockedViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(UserBlockedViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(UserBlockedViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UserBlockedViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The key set records only that the key is present; the value is the constant true.
      return true;
    }
  }
}
