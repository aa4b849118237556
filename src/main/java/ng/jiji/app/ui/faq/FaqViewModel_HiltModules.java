/*
 * Registers FaqViewModel with Hilt's view-model lookup in two halves that must share the same
 * class key. BindsModule, in the ViewModelComponent, maps that key to the FaqViewModel instance.
 * KeyModule, in the ActivityRetainedComponent, adds the key to a key set that lists which classes
 * Hilt may create.
 */
package ng.jiji.app.ui.faq;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FaqViewModel_HiltModules {
  /**
   * Cannot be instantiated; it exists only to group the two modules.
   */
  private FaqViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FaqViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FaqViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FaqViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the class key matters; true just marks FaqViewModel as present in the key set.
      return true;
    }
  }
}
