/*
 * Registers ProSalesDailyBudgetViewModel with Hilt's view model lookup through two nested modules.
 * BindsModule, in the ViewModelComponent, puts the view model into the map marked
 * @HiltViewModelMap under its class key. KeyModule, in the ActivityRetainedComponent, adds the
 * same class key to the key-set map. Both entries must use the same key for the view model to be
 * found.
 */
package ng.jiji.app.ui.pro_sales.daily_budget;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProSalesDailyBudgetViewModel_HiltModules {
  /**
   * The private constructor keeps this holder class from being created, so it only groups the two
   * modules.
   */
  private ProSalesDailyBudgetViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProSalesDailyBudgetViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProSalesDailyBudgetViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProSalesDailyBudgetViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean carries no meaning; only the key's presence in the key set matters.
      return true;
    }
  }
}
