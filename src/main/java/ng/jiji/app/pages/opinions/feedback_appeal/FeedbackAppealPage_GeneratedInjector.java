/*
 * Declares the method a dependency component calls to inject a FeedbackAppealPage.
 */
package ng.jiji.app.pages.opinions.feedback_appeal;

public interface FeedbackAppealPage_GeneratedInjector {
  void injectFeedbackAppealPage(FeedbackAppealPage feedbackAppealPage);
}
