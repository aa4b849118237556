/*
 * Connects MultiSelectVieModel to Hilt's view-model lookup with two modules on one class key:
 * KeyModule marks it injectable in the activity-retained component, and BindsModule binds the
 * instance in the view-model component.
 */
package ng.jiji.app.ui.select.multi;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MultiSelectVieModel_HiltModules {
    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * The true value is constant; the class key is what registers the view model.
         */
        @Provides
        @IntoMap
        @LazyClassKey(MultiSelectVieModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }

    private MultiSelectVieModel_HiltModules() {
    }

    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * Uses the same class key as KeyModule so the marked class is the one that gets built.
         */
        @Binds
        @IntoMap
        @LazyClassKey(MultiSelectVieModel.class)
        @HiltViewModelMap
        public abstract ViewModel binds(MultiSelectVieModel vm);
    }
}
