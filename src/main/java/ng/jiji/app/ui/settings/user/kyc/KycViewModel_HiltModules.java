package ng.jiji.app.ui.settings.user.kyc;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the two modules that register KycViewModel with Hilt's view model map.
 */
public final class KycViewModel_HiltModules {
  private KycViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the view model into the ViewModel map under its class for the Hilt view model factory.
     */
    @Binds
    @IntoMap
    @LazyClassKey(KycViewModel.class)
    public abstract ViewModel binds(KycViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Marks the class as a Hilt view model in the key map; the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(KycViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
