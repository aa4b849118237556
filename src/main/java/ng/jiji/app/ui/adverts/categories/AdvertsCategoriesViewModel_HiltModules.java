/*
 * Registers AdvertsCategoriesViewModel with Hilt in two halves. BindsModule is installed in the
 * view-model component and places the view model in the class-keyed map used to create view
 * models. KeyModule is installed in the activity-retained component and adds the same class key to
 * the key set that marks injectable view models.
 */
package ng.jiji.app.ui.adverts.categories;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AdvertsCategoriesViewModel_HiltModules {
  /**
   * The constructor is private because the outer class only groups the two modules.
   */
  private AdvertsCategoriesViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model into the map as a ViewModel, so Hilt can look it up by class
     * and build it through its own factory.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AdvertsCategoriesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AdvertsCategoriesViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The constant true only marks membership in the key set; the class key is what matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AdvertsCategoriesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
