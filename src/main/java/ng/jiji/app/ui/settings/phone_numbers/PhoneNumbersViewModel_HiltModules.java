/*
 * Registers PhoneNumbersViewModel with Hilt. BindsModule puts the view model into a map keyed by
 * its class in the ViewModelComponent. KeyModule adds the same class key to a key set in the
 * ActivityRetainedComponent.
 */
package ng.jiji.app.ui.settings.phone_numbers;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PhoneNumbersViewModel_HiltModules {
  /**
   * Private constructor: the class only groups the two nested modules.
   */
  private PhoneNumbersViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PhoneNumbersViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PhoneNumbersViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PhoneNumbersViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is fixed; only the key's presence in the set matters.
      return true;
    }
  }
}
