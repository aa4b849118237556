/*
 * Exposes KeyModule's constant true as a Dagger Factory whose single shared instance comes from
 * the holder class.
 */
package ng.jiji.app.ui.region;

import dagger.internal.Factory;

public final class RegionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static RegionViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return RegionViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * The JVM initialises INSTANCE only when create() first touches this holder class.
     */
    private static final class InstanceHolder {
        private static final RegionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RegionViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
