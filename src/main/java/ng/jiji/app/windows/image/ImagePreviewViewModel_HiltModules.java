/*
 * Registers ImagePreviewViewModel with Hilt's view-model lookup in two parts: BindsModule adds it
 * to the ViewModel map of the view-model component, and KeyModule adds its class key to the key
 * set held in the activity-retained component.
 */
package ng.jiji.app.windows.image;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ImagePreviewViewModel_HiltModules {
  private ImagePreviewViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ImagePreviewViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ImagePreviewViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The boolean is only a presence marker, since the key set uses the class key alone, so it is
     * always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ImagePreviewViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
