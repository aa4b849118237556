/*
 * Registers PhoneAddConfirmSmsViewModel with Hilt's view-model lookup in two parts. BindsModule,
 * installed in the ViewModel component, puts the instance into the view-model map under the class
 * key. KeyModule, installed in the activity-retained component, adds the same class key to a key
 * set, so Hilt can tell the class is injectable before it builds it.
 */
package ng.jiji.app.ui.settings.phone_numbers.add.confirm.sms;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PhoneAddConfirmSmsViewModel_HiltModules {
  /**
   * Private constructor, because the class only groups the two modules.
   */
  private PhoneAddConfirmSmsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PhoneAddConfirmSmsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PhoneAddConfirmSmsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PhoneAddConfirmSmsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
