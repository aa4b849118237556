/*
 * Sets the gsonProvider field of a FreeEvaluationFragment from a Dagger Provider. injectMembers
 * pulls one value from the provider each time it runs and passes it to the static
 * injectGsonProvider, which assigns the field directly.
 */
package ng.jiji.app.ui.free_evaluation;

import dagger.MembersInjector;

import javax.inject.Provider;

import ng.jiji.app.provider.GsonProvider;

public final class FreeEvaluationFragment_MembersInjector implements MembersInjector<FreeEvaluationFragment> {
  private final Provider<GsonProvider> gsonProvider;

  public FreeEvaluationFragment_MembersInjector(Provider<GsonProvider> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<FreeEvaluationFragment> create(Provider<GsonProvider> gsonProvider) {
    return new FreeEvaluationFragment_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(FreeEvaluationFragment instance) {
    injectGsonProvider(instance, gsonProvider.get());
  }

  public static void injectGsonProvider(FreeEvaluationFragment instance, GsonProvider gsonProvider) {
    // This direct assignment needs the field to be visible within the package, so it cannot be
    // private in FreeEvaluationFragment.
    instance.gsonProvider = gsonProvider;
  }
}
