/*
 * Registers CheckConnectionViewModel with Hilt's view-model lookup in two linked halves.
 * KeyModule, in the activity-retained component, adds the class to the set of known view-model
 * keys. BindsModule, in the ViewModel component, maps the same class key to the instance as a
 * ViewModel.
 */
package ng.jiji.app.ui.settings.check_connection;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CheckConnectionViewModel_HiltModules {
  private CheckConnectionViewModel_HiltModules() {}

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(CheckConnectionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The true value is ignored; presence of the key is what counts.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Lazy class keys store the class by name, so the map can be built without loading
     * CheckConnectionViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CheckConnectionViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CheckConnectionViewModel vm);
  }
}
