/*
 * Sets the gsonProvider field of a SellerFeedbacksFragment from a Dagger Provider. injectMembers
 * takes one value from the provider on each call and hands it to the static injectGsonProvider,
 * which writes the field directly.
 */
package ng.jiji.app.ui.feedbacks.seller;

import dagger.MembersInjector;

import javax.inject.Provider;

import ng.jiji.app.provider.GsonProvider;

public final class SellerFeedbacksFragment_MembersInjector implements MembersInjector<SellerFeedbacksFragment> {
  private final Provider<GsonProvider> gsonProvider;

  public SellerFeedbacksFragment_MembersInjector(Provider<GsonProvider> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<SellerFeedbacksFragment> create(Provider<GsonProvider> gsonProvider) {
    return new SellerFeedbacksFragment_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(SellerFeedbacksFragment instance) {
    injectGsonProvider(instance, gsonProvider.get());
  }

  public static void injectGsonProvider(SellerFeedbacksFragment instance, GsonProvider gsonProvider) {
    // The field is written from another class in the same package, so it cannot be private in
    // SellerFeedbacksFragment.
    instance.gsonProvider = gsonProvider;
  }
}
