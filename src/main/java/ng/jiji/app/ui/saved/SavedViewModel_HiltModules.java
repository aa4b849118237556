/*
 * Makes SavedViewModel reachable through Hilt by pairing two modules on one class key. KeyModule,
 * in the activity-retained component, adds the key to the injectable set, and BindsModule, in the
 * view-model component, maps it to the instance.
 */
package ng.jiji.app.ui.saved;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SavedViewModel_HiltModules {
    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * The entry's presence is what counts; its value is fixed at true.
         */
        @Provides
        @IntoMap
        @LazyClassKey(SavedViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }

    private SavedViewModel_HiltModules() {

    }

    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * The class key here must stay identical to the one on KeyModule.provide.
         */
        @Binds
        @IntoMap
        @LazyClassKey(SavedViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel binds(SavedViewModel viewModel);
    }
}
