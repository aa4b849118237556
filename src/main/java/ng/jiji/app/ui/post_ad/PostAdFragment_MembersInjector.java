/*
 * Fills the gsonProvider field of an already created PostAdFragment. injectMembers resolves the
 * stored provider once per call and passes the value to the static setter.
 */
package ng.jiji.app.ui.post_ad;

import dagger.MembersInjector;

import javax.inject.Provider;

import ng.jiji.app.provider.GsonProvider;

public final class PostAdFragment_MembersInjector implements MembersInjector<PostAdFragment> {
    private final Provider<GsonProvider> gsonProvider;

    public PostAdFragment_MembersInjector(Provider<GsonProvider> gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    public static MembersInjector<PostAdFragment> create(Provider<GsonProvider> gsonProvider2) {
        return new PostAdFragment_MembersInjector(gsonProvider2);
    }

    @Override
    public void injectMembers(PostAdFragment instance) {
        injectGsonProvider(instance, this.gsonProvider.get());
    }

    public static void injectGsonProvider(PostAdFragment instance, GsonProvider gsonProvider2) {
        // Writes the field directly, so gsonProvider must not be private in PostAdFragment. A null
        // argument is stored as it is.
        instance.gsonProvider = gsonProvider2;
    }
}
