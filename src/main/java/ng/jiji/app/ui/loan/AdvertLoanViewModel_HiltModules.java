/*
 * Makes AdvertLoanViewModel available through Hilt. BindsModule binds the concrete view model into
 * the class-keyed ViewModel map of the ViewModelComponent. KeyModule contributes the same class
 * key to the key set in the ActivityRetainedComponent. Both entries use the same LazyClassKey, so
 * the two maps line up on one key.
 */
package ng.jiji.app.ui.loan;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AdvertLoanViewModel_HiltModules {
  private AdvertLoanViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AdvertLoanViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AdvertLoanViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AdvertLoanViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is a placeholder; what counts is that the key is present.
      return true;
    }
  }
}
