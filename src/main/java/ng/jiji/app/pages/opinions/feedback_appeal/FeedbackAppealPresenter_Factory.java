/*
 * Builds FeedbackAppealPresenter instances from a view provider and a model provider. get fetches
 * the current view and model and passes them to newInstance, which calls the constructor. create
 * only wraps the two providers. Every get call constructs a new presenter, and nothing is cached
 * here.
 */
package ng.jiji.app.pages.opinions.feedback_appeal;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.pages.opinions.feedback_appeal.FeedbackAppealPresenter.IFeedbackAppealModel;
import ng.jiji.app.pages.opinions.feedback_appeal.FeedbackAppealPresenter.IFeedbackAppealView;

public final class FeedbackAppealPresenter_Factory implements Factory<FeedbackAppealPresenter> {
  private final Provider<IFeedbackAppealView> viewProvider;

  private final Provider<IFeedbackAppealModel> modelProvider;

  public FeedbackAppealPresenter_Factory(Provider<IFeedbackAppealView> viewProvider,
      Provider<IFeedbackAppealModel> modelProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public FeedbackAppealPresenter get() {
    return newInstance(viewProvider.get(), modelProvider.get());
  }

  public static FeedbackAppealPresenter_Factory create(Provider<IFeedbackAppealView> viewProvider,
      Provider<IFeedbackAppealModel> modelProvider) {
    return new FeedbackAppealPresenter_Factory(viewProvider, modelProvider);
  }

  /**
   * Lets callers that already hold a view and a model build a presenter without going through
   * providers.
   */
  public static FeedbackAppealPresenter newInstance(IFeedbackAppealView view,
      IFeedbackAppealModel model) {
    return new FeedbackAppealPresenter(view, model);
  }
}
