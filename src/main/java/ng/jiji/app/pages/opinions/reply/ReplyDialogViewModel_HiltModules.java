package ng.jiji.app.pages.opinions.reply;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ReplyDialogViewModel_HiltModules {
  private ReplyDialogViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the ViewModel map under its class key, so it can be created by
     * class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ReplyDialogViewModel.class)
    public abstract ViewModel binds(ReplyDialogViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key's presence matters here. The value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ReplyDialogViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
