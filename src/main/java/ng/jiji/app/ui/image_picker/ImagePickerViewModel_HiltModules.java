package ng.jiji.app.ui.image_picker;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holder for the two Hilt modules; the private constructor blocks instantiation.
 */
public final class ImagePickerViewModel_HiltModules {
  private ImagePickerViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The map entry only marks this class as a Hilt view model key; the value true carries no
     * other meaning.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ImagePickerViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the injected instance into the view model map under the same lazy class key as the key
     * module.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ImagePickerViewModel.class)
    public abstract ViewModel binds(ImagePickerViewModel viewModel);
  }
}
