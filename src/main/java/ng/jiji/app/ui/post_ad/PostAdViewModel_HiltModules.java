/*
 * Registers PostAdViewModel with Hilt in two parts. BindsModule, in the ViewModelComponent, puts
 * the injected instance into the view model map under its class key. KeyModule, in the
 * ActivityRetainedComponent, adds that same class key to the key set.
 */
package ng.jiji.app.ui.post_ad;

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

public final class PostAdViewModel_HiltModules {
    private PostAdViewModel_HiltModules() {
    }

    @Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @LazyClassKey(PostAdViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel binds(PostAdViewModel viewModel);
    }

    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(PostAdViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // Only the presence of the entry under the class key matters, and the constant true
            // carries no further meaning.
            return true;
        }
    }
}
