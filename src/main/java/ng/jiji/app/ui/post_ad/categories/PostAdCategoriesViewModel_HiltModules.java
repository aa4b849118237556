/*
 * Registers PostAdCategoriesViewModel with Hilt's view model lookup through two Dagger modules.
 * KeyModule, in the activity-retained component, adds the class to the key set of Hilt view
 * models. BindsModule, in the view model component, maps the same class key to the view model
 * instance.
 */
package ng.jiji.app.ui.post_ad.categories;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PostAdCategoriesViewModel_HiltModules {
  /**
   * The private constructor keeps this class a plain holder for the two nested modules.
   */
  private PostAdCategoriesViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PostAdCategoriesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PostAdCategoriesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PostAdCategoriesViewModel vm);
  }
}
