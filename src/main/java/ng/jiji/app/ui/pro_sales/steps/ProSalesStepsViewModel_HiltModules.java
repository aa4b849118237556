/*
 * Exposes ProSalesStepsViewModel to Hilt's view model lookup through two modules. BindsModule, in
 * the ViewModelComponent, puts the view model into the @HiltViewModelMap map under its class key.
 * KeyModule, in the ActivityRetainedComponent, adds that class key to the key set. Both must name
 * the same class.
 */
package ng.jiji.app.ui.pro_sales.steps;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProSalesStepsViewModel_HiltModules {
  /**
   * The private constructor stops instantiation; only the nested modules are used.
   */
  private ProSalesStepsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProSalesStepsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProSalesStepsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProSalesStepsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The constant true only marks the key as present in the key set.
      return true;
    }
  }
}
