package ng.jiji.app.ui.settings.email;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the Hilt modules that register EmailViewModel.
 */
public final class EmailViewModel_HiltModules {
  private EmailViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts EmailViewModel into the view model map under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(EmailViewModel.class)
    public abstract ViewModel binds(EmailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Marks EmailViewModel's key as present; only the key matters, and the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(EmailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
