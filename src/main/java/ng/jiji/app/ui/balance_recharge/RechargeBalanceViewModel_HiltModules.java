package ng.jiji.app.ui.balance_recharge;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Registers RechargeBalanceViewModel under one class key in both the key set and the ViewModel
 * map.
 */
public final class RechargeBalanceViewModel_HiltModules {
  private RechargeBalanceViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    /**
     * Only the presence of this key matters; the value true is never varied.
     */
    @Provides
    @IntoMap
    @LazyClassKey(RechargeBalanceViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Adds the concrete ViewModel to the map of ViewModels keyed by its class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(RechargeBalanceViewModel.class)
    public abstract ViewModel binds(RechargeBalanceViewModel vm);
  }
}
