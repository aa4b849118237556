/*
 * Exposes KeyModule.provide as a Dagger factory for the key-set flag. create always returns one
 * shared instance, which the nested holder class builds lazily on first use.
 */
package ng.jiji.app.ui.post_ad;

import dagger.internal.Factory;

public final class PostAdViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        // Boxes the primitive result into a Boolean.
        return provide();
    }

    public static PostAdViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return PostAdViewModel_HiltModules.KeyModule.provide();
    }

    private static final class InstanceHolder {
        private static final PostAdViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PostAdViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
