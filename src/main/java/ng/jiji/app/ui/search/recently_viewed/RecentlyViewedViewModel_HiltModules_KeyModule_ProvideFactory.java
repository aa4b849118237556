/*
 * Wraps KeyModule's constant true in a Dagger Factory; create() always returns one shared instance
 * kept in a lazily loaded holder class.
 */
package ng.jiji.app.ui.search.recently_viewed;

import dagger.internal.Factory;

public final class RecentlyViewedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static RecentlyViewedViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return RecentlyViewedViewModel_HiltModules.KeyModule.provide();
    }

    private static final class InstanceHolder {
        /**
         * Built once, the first time create() makes the JVM initialise this holder class.
         */
        private static final RecentlyViewedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecentlyViewedViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
