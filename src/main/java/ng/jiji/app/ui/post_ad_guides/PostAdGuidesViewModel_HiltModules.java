/*
 * Registers PostAdGuidesViewModel with Hilt's view model lookup through two modules. BindsModule
 * is installed in the ViewModelComponent and maps the class key to the view model instance in the
 * HiltViewModelMap. KeyModule is installed in the ActivityRetainedComponent and adds that same
 * class key to the key set. Both keys must name the same class. The outer class only groups the
 * modules and cannot be instantiated.
 */
package ng.jiji.app.ui.post_ad_guides;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PostAdGuidesViewModel_HiltModules {
  private PostAdGuidesViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings("RestrictTo")
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PostAdGuidesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PostAdGuidesViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings("RestrictTo")
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PostAdGuidesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of the key matters, so the value is a constant true.
      return true;
    }
  }
}
