package ng.jiji.app.ui.settings.password.forgot;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the Hilt modules that register PasswordForgotViewModel.
 */
public final class PasswordForgotViewModel_HiltModules {
  private PasswordForgotViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts PasswordForgotViewModel into the view model map under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PasswordForgotViewModel.class)
    public abstract ViewModel binds(PasswordForgotViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Marks PasswordForgotViewModel's key as present; the value is always true and only the key is
     * used.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PasswordForgotViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
