/*
 * Registers AdvertsViewModel with Hilt in two halves. BindsModule is installed in the view-model
 * component and puts the view model into the class-keyed map Hilt uses to create view models.
 * KeyModule is installed in the activity-retained component and adds the same class key to Hilt's
 * key set, marking the view model as injectable. Both halves must use the same class key.
 */
package ng.jiji.app.ui.adverts;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AdvertsViewModel_HiltModules {
  /**
   * The constructor is private because the outer class only groups the two modules and is never
   * instantiated.
   */
  private AdvertsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Uses binds rather than provides, so the map entry is the AdvertsViewModel instance itself,
     * created by its own factory.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AdvertsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AdvertsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned true is only a marker; the map key is what carries the information.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AdvertsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
