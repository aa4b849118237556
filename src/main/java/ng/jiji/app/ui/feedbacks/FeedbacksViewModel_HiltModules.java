/*
 * Registers FeedbacksViewModel with Hilt's view-model lookup in two halves that use the same class
 * key. BindsModule, in the ViewModelComponent, maps the key to the view model instance. KeyModule,
 * in the ActivityRetainedComponent, places the key in the set of classes Hilt is allowed to
 * create.
 */
package ng.jiji.app.ui.feedbacks;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FeedbacksViewModel_HiltModules {
  /**
   * Cannot be instantiated; it only groups the two modules.
   */
  private FeedbacksViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FeedbacksViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FeedbacksViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FeedbacksViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The returned true just marks the key as present; the class key is what carries meaning.
      return true;
    }
  }
}
