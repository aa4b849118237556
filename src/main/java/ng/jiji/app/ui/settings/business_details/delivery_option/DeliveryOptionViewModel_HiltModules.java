/*
 * Registers DeliveryOptionViewModel in two Dagger multibinding maps that share the same lazy class
 * key. BindsModule, installed in the view-model component, maps the class to an injected instance
 * typed as ViewModel. KeyModule, installed in the activity-retained component, maps the same class
 * to the constant true. The outer class only holds the two modules.
 */
package ng.jiji.app.ui.settings.business_details.delivery_option;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DeliveryOptionViewModel_HiltModules {
  /**
   * The private constructor stops the holder from being instantiated outside this class.
   */
  private DeliveryOptionViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DeliveryOptionViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DeliveryOptionViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true, so an entry here records only that the class key is present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(DeliveryOptionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
