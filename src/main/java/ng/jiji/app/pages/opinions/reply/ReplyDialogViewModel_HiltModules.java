/*
 * Registers ReplyDialogViewModel with Hilt's view model lookup in two parts. BindsModule puts the
 * instance into a class-keyed ViewModel map inside the view model component. KeyModule adds the
 * same class key to a key set in the activity-retained component. Both use LazyClassKey with the
 * same class, so their keys match.
 */
package ng.jiji.app.pages.opinions.reply;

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

public final class ReplyDialogViewModel_HiltModules {
  private ReplyDialogViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the injectable ReplyDialogViewModel as a ViewModel map entry under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ReplyDialogViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ReplyDialogViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The true value only marks the key as present. The entry itself carries the information.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ReplyDialogViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
