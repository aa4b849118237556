/*
 * Registers DiscountStepsViewModel for Hilt's view model creation. BindsModule enters the view
 * model into the class-keyed ViewModel map of the view model component, while KeyModule places the
 * matching key into a key set held by the activity-retained component.
 */
package ng.jiji.app.ui.my_ads.discount.steps;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DiscountStepsViewModel_HiltModules {
  private DiscountStepsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(
      ViewModelComponent.class
  )
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The class key here must match the one in KeyModule so the map entry and the key set refer to
     * the same view model.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DiscountStepsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DiscountStepsViewModel vm);
  }

  @dagger.Module
  @InstallIn(
      ActivityRetainedComponent.class
  )
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the class key with a constant true; the key's presence is what records the
     * registration.
     */
    @Provides
    @IntoMap
    @LazyClassKey(DiscountStepsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
