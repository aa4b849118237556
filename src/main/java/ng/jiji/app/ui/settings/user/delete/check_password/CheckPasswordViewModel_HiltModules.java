package ng.jiji.app.ui.settings.user.delete.check_password;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the two modules that register CheckPasswordViewModel with Hilt's view model map.
 */
public final class CheckPasswordViewModel_HiltModules {
  private CheckPasswordViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the ViewModel multibinding map under its class, so the Hilt view
     * model factory can create it.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CheckPasswordViewModel.class)
    public abstract ViewModel binds(CheckPasswordViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key map only marks the class as a Hilt view model; the value is always true and is never
     * used as a flag.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CheckPasswordViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
