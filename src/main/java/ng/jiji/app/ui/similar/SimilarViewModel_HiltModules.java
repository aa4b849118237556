/*
 * Registers SimilarViewModel with Hilt's view model lookup. BindsModule, in ViewModelComponent,
 * maps the SimilarViewModel class key to the concrete view model as a ViewModel. KeyModule, in
 * ActivityRetainedComponent, puts the same class key into the key set with the value true. The two
 * class keys must stay identical for the registration to pair up.
 */
package ng.jiji.app.ui.similar;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SimilarViewModel_HiltModules {
  /**
   * The outer class only holds the nested modules and is never instantiated.
   */
  private SimilarViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SimilarViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SimilarViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SimilarViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true; the entry exists only so that its class key appears in the key
      // set.
      return true;
    }
  }
}
