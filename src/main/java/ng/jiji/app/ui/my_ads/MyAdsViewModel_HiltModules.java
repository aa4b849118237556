/*
 * Registers MyAdsViewModel with Hilt through two Dagger modules keyed by the same LazyClassKey.
 * BindsModule, in the ViewModelComponent, binds the view model into the class-keyed ViewModel map.
 * KeyModule, in the ActivityRetainedComponent, adds the class key to the key set marking it as a
 * Hilt view model.
 */
package ng.jiji.app.ui.my_ads;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyAdsViewModel_HiltModules {
  private MyAdsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MyAdsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MyAdsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MyAdsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean is only a map value; Hilt reads which class keys are present.
      return true;
    }
  }
}
