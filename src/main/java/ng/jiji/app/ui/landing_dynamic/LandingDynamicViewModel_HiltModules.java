package ng.jiji.app.ui.landing_dynamic;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holder for the two Hilt modules that register LandingDynamicViewModel; it is never instantiated.
 */
public final class LandingDynamicViewModel_HiltModules {
  private LandingDynamicViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the ViewModel map under its class, so the Hilt view model factory
     * can create it by key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(LandingDynamicViewModel.class)
    public abstract ViewModel binds(LandingDynamicViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Marks the class key as present; the true value only records membership in the key set.
     */
    @Provides
    @IntoMap
    @LazyClassKey(LandingDynamicViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
