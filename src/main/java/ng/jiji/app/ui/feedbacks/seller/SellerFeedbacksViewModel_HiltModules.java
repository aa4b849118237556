/*
 * Registers SellerFeedbacksViewModel with Hilt's view-model lookup through two Dagger modules.
 * BindsModule, installed in the ViewModelComponent, binds the view model as a ViewModel in a map
 * keyed by its class. KeyModule, installed in the activity-retained component, puts the same class
 * key into a key set with the value true. The outer class only holds the two modules and cannot be
 * instantiated.
 */
package ng.jiji.app.ui.feedbacks.seller;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SellerFeedbacksViewModel_HiltModules {
  private SellerFeedbacksViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SellerFeedbacksViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SellerFeedbacksViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SellerFeedbacksViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is constant, so the entry adds nothing beyond the presence of its class key.
      return true;
    }
  }
}
