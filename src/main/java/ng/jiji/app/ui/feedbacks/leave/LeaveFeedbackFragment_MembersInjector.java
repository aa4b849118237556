/*
 * Fills the gsonProvider field of an existing LeaveFeedbackFragment: injectMembers pulls a
 * GsonProvider from the stored provider and passes it to the static injectGsonProvider, which does
 * the assignment.
 */
package ng.jiji.app.ui.feedbacks.leave;

import dagger.MembersInjector;

import javax.inject.Provider;

import ng.jiji.app.provider.GsonProvider;

public final class LeaveFeedbackFragment_MembersInjector implements MembersInjector<LeaveFeedbackFragment> {
  private final Provider<GsonProvider> gsonProvider;

  public LeaveFeedbackFragment_MembersInjector(Provider<GsonProvider> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<LeaveFeedbackFragment> create(
      Provider<GsonProvider> gsonProvider) {
    return new LeaveFeedbackFragment_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(LeaveFeedbackFragment instance) {
    // The provider is asked on each injection, so whether fragments share one GsonProvider depends
    // on its binding.
    injectGsonProvider(instance, gsonProvider.get());
  }

  public static void injectGsonProvider(LeaveFeedbackFragment instance,
      GsonProvider gsonProvider) {
    // Direct field write: gsonProvider must stay non-private in LeaveFeedbackFragment, and any
    // value already set is overwritten.
    instance.gsonProvider = gsonProvider;
  }
}
