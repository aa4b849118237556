/*
 * Registers RechargeBalanceViewModel with Hilt's view model map in two halves. KeyModule puts the
 * class key into the key set in the activity-retained component, and BindsModule binds the
 * instance under the same key in the view model component. The two keys must name the same class.
 */
package ng.jiji.app.ui.balance_recharge;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RechargeBalanceViewModel_HiltModules {
  private RechargeBalanceViewModel_HiltModules() {}

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(RechargeBalanceViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence counts; true is just the value stored in the map entry.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(RechargeBalanceViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RechargeBalanceViewModel vm);
  }
}
