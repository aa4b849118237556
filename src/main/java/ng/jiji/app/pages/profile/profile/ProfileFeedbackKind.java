/*
 * Lists the three feedback kinds. Each carries the JSON key that ProfileFeedbackInfo uses for its
 * count, plus two integer ids for its label and background.
 */
package ng.jiji.app.pages.profile.profile;

import ng.jiji.app.R;

public enum ProfileFeedbackKind {

	POSITIVE("positive", R.string.feedback_positive, R.drawable.shape_lgreen_r4),
	NEGATIVE("negative", R.string.feedback_negative, R.drawable.shape_lred_r4),
	NEUTRAL("neutral", R.string.feedback_neutral, R.drawable.shape_yellow_r4);

	/**
	 * The same key is used both when counts are read and when they are written.
	 */
	private final String slug;
	private final int label;
	private final int bgRes;

	ProfileFeedbackKind(String slug, int label, int bgRes) {
		this.slug = slug;
		this.label = label;
		this.bgRes = bgRes;
	}

	public String getSlug() {
		return slug;
	}

	public int getLabel() {
		return label;
	}

	public int getBackgroundResource() {
		return bgRes;
	}

}
