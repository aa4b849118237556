/*
 * Registers SubCategoriesViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule puts the instance into a map keyed by the SubCategoriesViewModel class within the
 * view model component. KeyModule adds that same class key, mapped to true, to the key set in the
 * activity-retained component.
 */
package ng.jiji.app.ui.home.sub_category;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SubCategoriesViewModel_HiltModules {
  private SubCategoriesViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SubCategoriesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SubCategoriesViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SubCategoriesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
