/*
 * Provides KeyModule's constant true as a Dagger Factory, sharing one instance held in a lazily
 * initialised holder class.
 */
package ng.jiji.app.ui.select.multi;

import dagger.internal.Factory;

public final class MultiSelectVieModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static MultiSelectVieModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return MultiSelectVieModel_HiltModules.KeyModule.provide();
    }

    private static final class InstanceHolder {
        /**
         * Created once, when create() first loads this holder class.
         */
        private static final MultiSelectVieModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MultiSelectVieModel_HiltModules_KeyModule_ProvideFactory();
    }
}
