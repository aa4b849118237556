/*
 * Registers AuctionsNotifyViewModel with Hilt's view-model lookup in two halves. BindsModule,
 * installed in the ViewModelComponent, maps the view model's class key to the instance, typed as
 * ViewModel. KeyModule, installed in the ActivityRetainedComponent, adds the same class key to the
 * key-set map.
 */
package ng.jiji.app.ui.auctions.notify;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AuctionsNotifyViewModel_HiltModules {
  /**
   * The private constructor stops this outer class from being instantiated; it only groups the two
   * modules.
   */
  private AuctionsNotifyViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AuctionsNotifyViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AuctionsNotifyViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AuctionsNotifyViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is a fixed true marker; the class key on the entry is what names the view model.
      return true;
    }
  }
}
