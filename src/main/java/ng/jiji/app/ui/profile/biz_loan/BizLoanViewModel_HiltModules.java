/*
 * Registers BizLoanViewModel with Hilt. BindsModule, in ViewModelComponent, maps the view model's
 * class key to the view model in the ViewModel map. KeyModule, in ActivityRetainedComponent,
 * records the same class key in a key set with value true, so the class can be recognised without
 * building anything.
 */
package ng.jiji.app.ui.profile.biz_loan;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BizLoanViewModel_HiltModules {
  private BizLoanViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BizLoanViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BizLoanViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BizLoanViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The class key carries the information; the value is the constant true.
      return true;
    }
  }
}
