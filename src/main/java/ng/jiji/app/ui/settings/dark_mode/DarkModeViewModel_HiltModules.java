/*
 * Registers DarkModeViewModel with Hilt's view-model lookup. KeyModule, in the activity-retained
 * component, adds the class to the set of known keys. BindsModule, in the ViewModel component,
 * maps the same key to the instance as a ViewModel. The matching class keys tie the two entries
 * together.
 */
package ng.jiji.app.ui.settings.dark_mode;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DarkModeViewModel_HiltModules {
  private DarkModeViewModel_HiltModules() {}

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(DarkModeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is a placeholder; only the class key is read.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * The binding passes the DarkModeViewModel through as a ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DarkModeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DarkModeViewModel vm);
  }
}
