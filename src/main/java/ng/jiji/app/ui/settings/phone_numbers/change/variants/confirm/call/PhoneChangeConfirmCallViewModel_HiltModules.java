/*
 * Hooks PhoneChangeConfirmCallViewModel into Hilt's view-model lookup. BindsModule, in the
 * ViewModel component, puts the instance into the view-model map under the class key. KeyModule,
 * in the activity-retained component, adds the same key to the key set Hilt reads to decide which
 * classes it may create. The two class keys must match.
 */
package ng.jiji.app.ui.settings.phone_numbers.change.variants.confirm.call;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PhoneChangeConfirmCallViewModel_HiltModules {
  /**
   * Private constructor, because the class only groups the two modules.
   */
  private PhoneChangeConfirmCallViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PhoneChangeConfirmCallViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PhoneChangeConfirmCallViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PhoneChangeConfirmCallViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
