/*
 * Registers KycViewModel with Hilt's view model lookup. BindsModule, installed in the
 * ViewModelComponent, maps the class key to the concrete view model in the ViewModel map.
 * KeyModule, installed in the activity-retained component, adds that same key to Hilt's key set,
 * so both halves must agree on the key.
 */
package ng.jiji.app.ui.settings.user.kyc;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class KycViewModel_HiltModules {
  /**
   * Private constructor: this class is never created and only holds the nested modules.
   */
  private KycViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(KycViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(KycViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(KycViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // A marker only: what matters is that the key appears in the set, not the boolean's value.
      return true;
    }
  }
}
