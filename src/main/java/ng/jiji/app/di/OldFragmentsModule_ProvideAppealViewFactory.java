/*
 * Supplies FeedbackAppealPresenter.IFeedbackAppealView by fetching a Fragment from its provider on
 * each get() and passing it to OldFragmentsModule's provideAppealView.
 */
package ng.jiji.app.di;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ng.jiji.app.pages.opinions.feedback_appeal.FeedbackAppealPresenter;

public final class OldFragmentsModule_ProvideAppealViewFactory implements Factory<FeedbackAppealPresenter.IFeedbackAppealView> {
  /**
   * Fragment source, queried only inside get().
   */
  private final Provider<Fragment> fragmentProvider;

  public OldFragmentsModule_ProvideAppealViewFactory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public FeedbackAppealPresenter.IFeedbackAppealView get() {
    // The module is called again every time; nothing is cached between calls.
    return provideAppealView(fragmentProvider.get());
  }

  public static OldFragmentsModule_ProvideAppealViewFactory create(
      Provider<Fragment> fragmentProvider) {
    return new OldFragmentsModule_ProvideAppealViewFactory(fragmentProvider);
  }

  public static FeedbackAppealPresenter.IFeedbackAppealView provideAppealView(Fragment fragment) {
    // If the module returns null, this throws NullPointerException rather than injecting null.
    return Preconditions.checkNotNullFromProvides(OldFragmentsModule.INSTANCE.provideAppealView(fragment));
  }
}
