/*
 * Registers PhoneChangeConfirmSmsViewModel with Hilt's view model lookup in two matching parts.
 * BindsModule, installed in the ViewModelComponent, adds the view model to a map of ViewModel
 * values keyed by its class. KeyModule, installed in the ActivityRetainedComponent, adds the same
 * class key to the key set with the value true. Both parts use the same LazyClassKey, so they must
 * stay in step for Hilt to find this view model.
 */
package ng.jiji.app.ui.settings.phone_numbers.change.variants.confirm.sms;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PhoneChangeConfirmSmsViewModel_HiltModules {
  /**
   * Private constructor: the outer class only groups the two modules and is not meant to be
   * created.
   */
  private PhoneChangeConfirmSmsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PhoneChangeConfirmSmsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PhoneChangeConfirmSmsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PhoneChangeConfirmSmsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of the class key is recorded in the key set; the value is the constant
      // true.
      return true;
    }
  }
}
