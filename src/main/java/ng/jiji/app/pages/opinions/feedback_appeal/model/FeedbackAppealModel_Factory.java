/*
 * Builds FeedbackAppealModel instances around an API model. get pulls an API model from the
 * provider on every call and passes it to newInstance, which calls the constructor. No instance is
 * kept between calls.
 */
package ng.jiji.app.pages.opinions.feedback_appeal.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.pages.opinions.feedback_appeal.model.api.IFeedbackAppealApiModel;

public final class FeedbackAppealModel_Factory implements Factory<FeedbackAppealModel> {
  private final Provider<IFeedbackAppealApiModel> apiModelProvider;

  public FeedbackAppealModel_Factory(Provider<IFeedbackAppealApiModel> apiModelProvider) {
    this.apiModelProvider = apiModelProvider;
  }

  @Override
  public FeedbackAppealModel get() {
    return newInstance(apiModelProvider.get());
  }

  /**
   * Only stores the provider. Nothing is fetched until get runs.
   */
  public static FeedbackAppealModel_Factory create(
      Provider<IFeedbackAppealApiModel> apiModelProvider) {
    return new FeedbackAppealModel_Factory(apiModelProvider);
  }

  public static FeedbackAppealModel newInstance(IFeedbackAppealApiModel apiModel) {
    return new FeedbackAppealModel(apiModel);
  }
}
