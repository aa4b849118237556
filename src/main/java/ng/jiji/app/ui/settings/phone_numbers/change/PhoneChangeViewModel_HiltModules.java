/*
 * Makes PhoneChangeViewModel available through Hilt's view-model map. BindsModule, in the
 * ViewModel component, binds the instance under the class key. KeyModule, in the activity-retained
 * component, places the same key in the key set that Hilt checks to decide whether the class is
 * injectable. Both modules must use the same class.
 */
package ng.jiji.app.ui.settings.phone_numbers.change;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PhoneChangeViewModel_HiltModules {
  /**
   * Private constructor, since this type only groups the two modules.
   */
  private PhoneChangeViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PhoneChangeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PhoneChangeViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PhoneChangeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
