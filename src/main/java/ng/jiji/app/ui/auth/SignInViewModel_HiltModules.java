/*
 * Registers SignInViewModel with Hilt's view-model lookup. BindsModule, in the ViewModelComponent,
 * binds the view model under its class key as a ViewModel. KeyModule, in the
 * ActivityRetainedComponent, records that same class key in the key-set map.
 */
package ng.jiji.app.ui.auth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SignInViewModel_HiltModules {
  /**
   * The private constructor keeps this grouping class from being instantiated.
   */
  private SignInViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SignInViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SignInViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SignInViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is a constant true marker; the class key on the entry identifies the view model.
      return true;
    }
  }
}
