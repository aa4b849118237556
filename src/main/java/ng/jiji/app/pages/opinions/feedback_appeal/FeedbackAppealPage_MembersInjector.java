/*
 * Fills the presenter and model fields of a FeedbackAppealPage from two providers. injectMembers
 * fetches one value from each provider and sets the presenter before the model. The static setters
 * write the page's fields directly, so those fields must be visible within this package. They can
 * also be called with ready-made values.
 */
package ng.jiji.app.pages.opinions.feedback_appeal;

import dagger.MembersInjector;

import javax.inject.Provider;

import ng.jiji.app.pages.opinions.feedback_appeal.FeedbackAppealPresenter.IFeedbackAppealModel;

public final class FeedbackAppealPage_MembersInjector implements MembersInjector<FeedbackAppealPage> {
  private final Provider<FeedbackAppealPresenter> presenterProvider;

  private final Provider<IFeedbackAppealModel> modelProvider;

  public FeedbackAppealPage_MembersInjector(Provider<FeedbackAppealPresenter> presenterProvider,
      Provider<IFeedbackAppealModel> modelProvider) {
    this.presenterProvider = presenterProvider;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<FeedbackAppealPage> create(
      Provider<FeedbackAppealPresenter> presenterProvider,
      Provider<IFeedbackAppealModel> modelProvider) {
    return new FeedbackAppealPage_MembersInjector(presenterProvider, modelProvider);
  }

  /**
   * Calls get on both providers each time it runs, so whether a page shares instances depends on
   * how the providers are scoped.
   */
  @Override
  public void injectMembers(FeedbackAppealPage instance) {
    injectPresenter(instance, presenterProvider.get());
    injectModel(instance, modelProvider.get());
  }

  public static void injectPresenter(FeedbackAppealPage instance,
      FeedbackAppealPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectModel(FeedbackAppealPage instance, IFeedbackAppealModel model) {
    instance.model = model;
  }
}
