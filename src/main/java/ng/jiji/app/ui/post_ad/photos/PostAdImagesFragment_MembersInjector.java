/*
 * Fills the gsonProvider field of an existing PostAdImagesFragment, so the fragment needs no
 * injecting constructor. injectMembers takes one value from the stored provider and hands it to
 * the static injectGsonProvider.
 */
package ng.jiji.app.ui.post_ad.photos;

import dagger.MembersInjector;

import javax.inject.Provider;

import ng.jiji.app.provider.GsonProvider;

public final class PostAdImagesFragment_MembersInjector implements MembersInjector<PostAdImagesFragment> {
  private final Provider<GsonProvider> gsonProvider;

  public PostAdImagesFragment_MembersInjector(Provider<GsonProvider> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<PostAdImagesFragment> create(Provider<GsonProvider> gsonProvider) {
    return new PostAdImagesFragment_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(PostAdImagesFragment instance) {
    injectGsonProvider(instance, gsonProvider.get());
  }

  public static void injectGsonProvider(PostAdImagesFragment instance, GsonProvider gsonProvider) {
    // The field is written from another class in the same package, so it cannot be private in the
    // fragment.
    instance.gsonProvider = gsonProvider;
  }
}
