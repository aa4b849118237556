/*
 * Registers FeedbackSettingsViewModel with Hilt's ViewModel map in two halves. KeyModule, in the
 * activity-retained component, adds the class to the key set with the value true. BindsModule, in
 * the ViewModel component, maps the same class key to the injected instance. Both keys must name
 * the same class.
 */
package ng.jiji.app.pages.settings.feedback;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FeedbackSettingsViewModel_HiltModules {
  private FeedbackSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FeedbackSettingsViewModel.class)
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
    @LazyClassKey(FeedbackSettingsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FeedbackSettingsViewModel vm);
  }
}
