package ng.jiji.app.ui.premium.services;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the Hilt modules; the private constructor prevents instantiation.
 */
public final class PremiumServicesViewModel_HiltModules {
  private PremiumServicesViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings("RestrictTo")
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to the class-keyed ViewModel map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PremiumServicesViewModel.class)
    public abstract ViewModel binds(PremiumServicesViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings("RestrictTo")
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true; only the key matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PremiumServicesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
