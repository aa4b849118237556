package ng.jiji.app.pages.settings.feedback;

/** Hilt injector accepting a {@link FeedbackSettingsFragment}. */
public interface FeedbackSettingsFragment_GeneratedInjector {
    /**
     * Hilt calls this to fill the fragment's injected members.
     */
    void injectFeedbackSettingsFragment(FeedbackSettingsFragment fragment);
}
