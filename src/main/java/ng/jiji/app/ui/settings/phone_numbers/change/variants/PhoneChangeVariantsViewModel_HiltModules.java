/*
 * Registers PhoneChangeVariantsViewModel with Hilt in two halves. BindsModule, installed in the
 * ViewModel component, maps the class key to the view-model instance. KeyModule, installed in the
 * activity-retained component, adds that same key to the key set Hilt consults before creating
 * view models. Changing the key in only one module would break the pairing.
 */
package ng.jiji.app.ui.settings.phone_numbers.change.variants;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PhoneChangeVariantsViewModel_HiltModules {
  /**
   * Private constructor, since the class only groups the two modules.
   */
  private PhoneChangeVariantsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PhoneChangeVariantsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PhoneChangeVariantsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PhoneChangeVariantsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
