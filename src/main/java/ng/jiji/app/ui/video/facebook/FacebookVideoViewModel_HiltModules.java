/*
 * Registers FacebookVideoViewModel in two class-keyed multibinding maps. BindsModule maps the
 * class to the injectable view model exposed as a ViewModel, while KeyModule maps the same class
 * to true, marking it as a known key.
 */
package ng.jiji.app.ui.video.facebook;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FacebookVideoViewModel_HiltModules {
  // Never instantiated; only the nested module classes are used.
  private FacebookVideoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FacebookVideoViewModel.class)
    public abstract ViewModel binds(FacebookVideoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FacebookVideoViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
