/*
 * Links SearchViewModel into Hilt's view-model maps. KeyModule puts the class key into the
 * activity-retained key set that marks it injectable, while BindsModule puts the same key into the
 * view-model component's map with the instance to return.
 */
package ng.jiji.app.ui.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SearchViewModel_HiltModules {
    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * A constant true entry; the class key is the part that matters.
         */
        @Provides
        @IntoMap
        @LazyClassKey(SearchViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }

    private SearchViewModel_HiltModules() {
    }

    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * Keeps the same class key as KeyModule so lookup and construction line up.
         */
        @Binds
        @IntoMap
        @LazyClassKey(SearchViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel binds(SearchViewModel vm);
    }
}
