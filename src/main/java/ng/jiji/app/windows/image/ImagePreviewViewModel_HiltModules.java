package ng.jiji.app.windows.image;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ImagePreviewViewModel_HiltModules {
  private ImagePreviewViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts this view model into the Hilt view model map under its class key, so the map can build
     * it on request.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ImagePreviewViewModel.class)
    public abstract ViewModel binds(ImagePreviewViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is only a presence marker for the class key; the key set tells Hilt which view
     * models may be injected.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ImagePreviewViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
