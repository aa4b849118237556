/*
 * Fills the gsonProvider field of an existing FeedbacksFragment: injectMembers pulls a
 * GsonProvider from the stored provider and passes it to the static injectGsonProvider, which does
 * the assignment.
 */
package ng.jiji.app.ui.feedbacks;

import dagger.MembersInjector;

import javax.inject.Provider;

import ng.jiji.app.provider.GsonProvider;

public final class FeedbacksFragment_MembersInjector implements MembersInjector<FeedbacksFragment> {
  private final Provider<GsonProvider> gsonProvider;

  public FeedbacksFragment_MembersInjector(Provider<GsonProvider> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<FeedbacksFragment> create(Provider<GsonProvider> gsonProvider) {
    return new FeedbacksFragment_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(FeedbacksFragment instance) {
    // The provider is queried on each injection, so injecting two fragments may or may not give
    // them the same GsonProvider, depending on its binding.
    injectGsonProvider(instance, gsonProvider.get());
  }

  public static void injectGsonProvider(FeedbacksFragment instance, GsonProvider gsonProvider) {
    // Writes the field directly, so the field must stay non-private in FeedbacksFragment; any
    // value already set is replaced.
    instance.gsonProvider = gsonProvider;
  }
}
