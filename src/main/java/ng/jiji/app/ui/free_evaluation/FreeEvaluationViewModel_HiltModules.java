/*
 * Registers FreeEvaluationViewModel with Hilt's view-model lookup through two Dagger modules.
 * BindsModule, installed in the ViewModelComponent, binds the view model as a ViewModel in a map
 * keyed by its class. KeyModule, installed in the activity-retained component, places the same
 * class key in a key set with the value true. The outer class only groups the modules.
 */
package ng.jiji.app.ui.free_evaluation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FreeEvaluationViewModel_HiltModules {
  private FreeEvaluationViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FreeEvaluationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FreeEvaluationViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FreeEvaluationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is constant, so only the class key carries meaning in this set entry.
      return true;
    }
  }
}
