/*
 * Makes UserDuplicateViewModel resolvable through Hilt in two halves. BindsModule, installed in
 * the ViewModelComponent, binds the concrete view model into the ViewModel map under its class
 * key. KeyModule, installed in the activity-retained component, contributes the same key to Hilt's
 * key set, which is how the class is recognised as injectable.
 */
package ng.jiji.app.ui.settings.user.duplicate;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UserDuplicateViewModel_HiltModules {
  /**
   * Private constructor: the outer class is only a container for the two nested modules.
   */
  private UserDuplicateViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(UserDuplicateViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(UserDuplicateViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UserDuplicateViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The returned value carries no meaning beyond marking the key as present in the set.
      return true;
    }
  }
}
