package ng.jiji.app.ui.profile.biz_loan;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the Hilt modules that register BizLoanViewModel in the view model maps.
 */
public final class BizLoanViewModel_HiltModules {
  private BizLoanViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts BizLoanViewModel into the ViewModel map, keyed by its class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(BizLoanViewModel.class)
    public abstract ViewModel binds(BizLoanViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Marks BizLoanViewModel as a Hilt view model; only the key counts, the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(BizLoanViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
