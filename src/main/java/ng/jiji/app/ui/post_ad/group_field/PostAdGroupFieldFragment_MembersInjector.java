/*
 * Fills the gsonProvider field of an existing PostAdGroupFieldFragment, so the fragment needs no
 * injecting constructor. injectMembers takes one value from the stored provider and hands it to
 * the static injectGsonProvider, which writes the field.
 */
package ng.jiji.app.ui.post_ad.group_field;

import dagger.MembersInjector;

import javax.inject.Provider;

import ng.jiji.app.provider.GsonProvider;

public final class PostAdGroupFieldFragment_MembersInjector implements MembersInjector<PostAdGroupFieldFragment> {
  private final Provider<GsonProvider> gsonProvider;

  public PostAdGroupFieldFragment_MembersInjector(Provider<GsonProvider> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<PostAdGroupFieldFragment> create(
      Provider<GsonProvider> gsonProvider) {
    return new PostAdGroupFieldFragment_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(PostAdGroupFieldFragment instance) {
    injectGsonProvider(instance, gsonProvider.get());
  }

  public static void injectGsonProvider(PostAdGroupFieldFragment instance,
      GsonProvider gsonProvider) {
    // The field is written from another class in the same package, so it cannot be private in the
    // fragment.
    instance.gsonProvider = gsonProvider;
  }
}
